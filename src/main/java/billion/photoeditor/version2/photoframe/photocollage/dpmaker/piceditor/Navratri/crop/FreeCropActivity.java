package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Edit;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked photo; the user draws a freehand outline around the part to keep, and done
 * cuts the photo to that outline and opens Edit with it.
 */
public class FreeCropActivity extends AppCompatActivity {

    /**
     * Never null once onCreate gets past its check, so CropView and done can read it freely.
     */
    Bitmap photo;
    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        // The picker may hand on the string "null"; it opens no stream, and an unreadable file
        // decodes to null.
        try {
            InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("uri")));
            photo = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photo == null) {
            Toast.makeText(this, "Can't open this photo", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView = new CropView(this);
        ((FrameLayout) findViewById(R.id.crop_frame)).addView(cropView);
    }

    /**
     * Clears everything outside the outline and cuts the photo to the outline's bounds. An
     * outline with no area (none drawn, or a tap) keeps the whole photo.
     */
    public void done(View view) {
        Bitmap cut = photo;
        RectF outlineBounds = new RectF();
        // An empty outline gives an empty rectangle.
        cropView.outline.computeBounds(outlineBounds, true);
        Rect bounds = new Rect();
        outlineBounds.roundOut(bounds);
        // intersect clips bounds to the photo and fails when they don't overlap. setPath fails
        // when the region is empty, as for a tap or a straight stroke. Example: bounds (-20, 10,
        // 300, 400) on a 200×300 photo become (0, 10, 200, 300), and the cut is 200×290.
        if (bounds.intersect(0, 0, photo.getWidth(), photo.getHeight())
                && new Region().setPath(cropView.outline, new Region(bounds))) {
            cut = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cut);
            // The translate must come before clipPath: the clip is mapped through the current
            // matrix, so the outline in photo coordinates lines up with the photo drawn at 0, 0.
            canvas.translate(-bounds.left, -bounds.top);
            canvas.clipPath(cropView.outline);
            canvas.drawBitmap(photo, 0, 0, null);
        }
        // Without a usable outline this is the photo itself, not a copy.
        Edit.editBitmap = cut;
        startActivity(new Intent(this, Edit.class));
        // Finishing means back from Edit does not return to cropping.
        finish();
    }

    /**
     * Draws the photo fitted to the view and records the finger's path in photo coordinates.
     */
    class CropView extends View {

        Path outline = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float scale, left, top;

        public CropView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fit inside and centre. Example: a 2000×1000 photo in a 1000×1000 view gives scale
            // 0.5, left 0, top 250.
            scale = Math.min((float) w / photo.getWidth(), (float) h / photo.getHeight());
            left = (w - photo.getWidth() * scale) / 2;
            top = (h - photo.getHeight() * scale) / 2;
            // The canvas is scaled in onDraw, so dividing by scale keeps the stroke 3 screen
            // pixels wide.
            paint.setStrokeWidth(3 / scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.translate(left, top);
            canvas.scale(scale, scale);
            canvas.drawBitmap(photo, 0, 0, null);
            canvas.drawPath(outline, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Undoes onDraw's translate and scale, so the outline is kept in photo pixels, as done
            // needs.
            float x = (event.getX() - left) / scale;
            float y = (event.getY() - top) / scale;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new touch starts a new outline and drops the old one.
                    outline.reset();
                    outline.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    outline.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // Closing joins the last point to the first, so the outline bounds an area.
                    outline.close();
                    break;
            }
            invalidate();
            return true;
        }
    }
}
