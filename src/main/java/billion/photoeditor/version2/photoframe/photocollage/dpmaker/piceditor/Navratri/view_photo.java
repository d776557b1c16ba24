/*
 * Shows one picture from Creation's shared photo list, decoded straight from its file path when
 * the screen is created.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows one saved picture, the one at the int extra "pos" of Creation.photos.
 */
public class view_photo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        // A missing "pos" extra falls back to 0, the first entry, so Creation.photos must already
        // hold at least one file before this screen starts.
        String path = Creation.photos.get(getIntent().getIntExtra("pos", 0)).getAbsolutePath();
        ((ImageView) findViewById(R.id.photoshow)).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
