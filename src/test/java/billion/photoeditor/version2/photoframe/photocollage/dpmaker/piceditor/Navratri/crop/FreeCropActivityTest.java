/*
 * Tests FreeCropActivity, which takes a photo URI in the "uri" extra. The tests trace an outline
 * with touch events on the first child of crop_frame, then press done. The cut bitmap lands in the
 * static Edit.editBitmap and Edit is started. A traced diamond crops to its bounds and leaves the
 * corners transparent, while a tap keeps the whole photo. A URI that cannot be read gives a toast
 * and finishes the screen.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Edit;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCropActivityTest {

    FreeCropActivity start(String uri) {
        // The URI is passed as a string extra, not as the intent's data.
        return Robolectric.buildActivity(FreeCropActivity.class, new Intent().putExtra("uri", uri)).setup().get();
    }

    FreeCropActivity startWithRedPhoto() throws Exception {
        File file = File.createTempFile("photo", ".png");
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        return start(Uri.fromFile(file).toString());
    }

    @Test
    public void doneCutsPhotoToOutlineAndOpensEdit() throws Exception {
        FreeCropActivity activity = startWithRedPhoto();
        // The drawing view is crop_frame's first child; it is laid out by setup(), so its size is
        // known.
        View crop = ((ViewGroup) activity.findViewById(R.id.crop_frame)).getChildAt(0);
        // A diamond half the photo wide around its middle: its bounds' corners lie outside it.
        float x = crop.getWidth() / 2f, y = crop.getHeight() / 2f, d = crop.getWidth() / 4f;
        // The corners run top, right, bottom, left; the first point is sent as ACTION_DOWN and the
        // rest as ACTION_MOVE.
        float[][] points = {{x, y - d}, {x + d, y}, {x, y + d}, {x - d, y}};
        int action = MotionEvent.ACTION_DOWN;
        for (float[] p : points) {
            crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
            action = MotionEvent.ACTION_MOVE;
        }
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x - d, y, 0));
        activity.findViewById(R.id.done).performClick();

        Bitmap cut = Edit.editBitmap;
        // The diamond spans half the view's width, which the result shows maps to about 50 of the
        // photo's 100 px; the tolerance is ±1 for rounding.
        assertEquals(50, cut.getWidth(), 1);
        // (2, 2) is near the top-left corner of the bounds, outside the diamond, so it is
        // transparent.
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        // (25, 25) is the middle of the cut, inside the diamond, so it keeps the photo's red.
        assertEquals(Color.RED, cut.getPixel(25, 25));
        assertEquals(Edit.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapThenDoneKeepsWholePhoto() throws Exception {
        FreeCropActivity activity = startWithRedPhoto();
        View crop = ((ViewGroup) activity.findViewById(R.id.crop_frame)).getChildAt(0);
        // Off the photo's pixel grid, so the tap's bounds round out to one pixel.
        float x = crop.getWidth() / 2f + 1, y = crop.getHeight() / 2f + 1;
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        activity.findViewById(R.id.done).performClick();

        // A tap gives no usable outline, and the full 100 px photo reaches Edit unchanged.
        assertEquals(100, Edit.editBitmap.getWidth());
        assertEquals(Color.RED, Edit.editBitmap.getPixel(50, 50));
    }

    @Test
    public void unreadableUriShowsMessageAndFinishes() {
        // Robolectric answers any unregistered non-file URI (like "null") with a stream that
        // throws on read; a missing file takes the same catch a device takes for "null".
        FreeCropActivity activity = start("file:///no/such/photo.png");
        // Only that some toast text exists is checked, not its wording.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
