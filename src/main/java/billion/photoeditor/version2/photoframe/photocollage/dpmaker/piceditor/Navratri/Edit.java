package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.FrameStyleAdapter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.ImageStyleAdapter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.crop.EraseActivity;

/**
 * Shows the cut photo between a style (behind) and a frame (in front), chosen from two lists.
 * Erase edits the photo; next draws the canvas into editedBitmap for Filter.
 */
public class Edit extends AppCompatActivity {

    /**
     * FreeCropActivity sets editBitmap before it starts this activity. EraseActivity reads and
     * replaces it, and Filter reads editedBitmap after next.
     */
    public static Bitmap editBitmap, editedBitmap, styleBitmap;
    public static ImageView frameImage, styleImage;
    public static boolean firstOptionSelected, secondOptionSelected, frameSelected;
    ImageView editImage;
    FrameLayout canvasLayout;

    int[] frameIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    int[] styleIds = {R.drawable.style1, R.drawable.style2, R.drawable.style3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        canvasLayout = (FrameLayout) findViewById(R.id.canvas);
        styleImage = (ImageView) findViewById(R.id.style_img);
        frameImage = (ImageView) findViewById(R.id.frame_img);
        editImage = (ImageView) findViewById(R.id.edit_img);
        // Shows whatever editBitmap holds when the activity is created.
        editImage.setImageBitmap(editBitmap);

        RecyclerView frameList = (RecyclerView) findViewById(R.id.rv_frame);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameList.setAdapter(new FrameStyleAdapter(this, frameIds));
        RecyclerView styleList = (RecyclerView) findViewById(R.id.rv_style);
        styleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleList.setAdapter(new ImageStyleAdapter(this, styleIds));
    }

    public void erase(View view) {
        // EraseActivity reads editBitmap and writes the erased photo back to it.
        startActivityForResult(new Intent(this, EraseActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view re-reads editBitmap only when the erase was confirmed. A cancelled erase leaves
        // the shown photo as it was.
        if (resultCode == RESULT_OK) {
            editImage.setImageBitmap(editBitmap);
        }
    }

    /**
     * Draws the canvas as shown into editedBitmap and moves on to Filter, whose back starts a new
     * Edit, so this one finishes.
     */
    public void next(View view) {
        // The tap comes after layout, so the canvas has a width and height above zero, which
        // createBitmap needs. The bitmap takes the canvas's size in pixels.
        editedBitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws style, photo and frame in their stacking order, each with the position and scale
        // it currently has.
        canvasLayout.draw(new Canvas(editedBitmap));
        startActivity(new Intent(this, Filter.class));
        finish();
    }
}
