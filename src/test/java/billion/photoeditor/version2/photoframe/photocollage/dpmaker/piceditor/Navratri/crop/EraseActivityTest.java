/*
 * Tests EraseActivity on real native pixels. open fills the static Edit.editBitmap with colour
 * bands before building the screen. The tests cover manual erasing with a finger offset, auto
 * clearing by colour threshold, restore with undo and redo, zoom that changes only the view
 * transform, and save or back. Each test checks getFinalBitmap, or Edit.editBitmap after save,
 * where 0 means fully transparent.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.crop;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Edit;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {
    /**
     * open replaces it, so the second half of the save test works on a fresh screen.
     */
    private EraseActivity activity;

    /** Opens the screen on Edit.editBitmap made of equal vertical bands of the colours. */
    private void open(int... colors) {
        // EraseActivity reads the static Edit.editBitmap when it is created, so the bitmap must be
        // set before the activity is built.
        Edit.editBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Each band runs to the right edge, so later colours paint over earlier ones; with
            // four colours the bands start at x 0, 50, 100 and 150 and are each 50 px wide.
            new Canvas(Edit.editBitmap).drawRect(i * 200 / colors.length, 0, 200, 200, paint);
        }
        activity = Robolectric.buildActivity(EraseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(View view, int action, float x, float y) {
        // A single-pointer event with time 0 and no meta state; x and y are in the view's own
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(activity.drawingView, ACTION_DOWN, x, y);
        touch(activity.drawingView, ACTION_UP, x, y);
    }

    private int pixel(int x, int y) {
        return activity.drawingView.getFinalBitmap().getPixel(x, y);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void manualStrokeClearsRadiusAroundOffsetPoint() {
        open(Color.RED);
        click(R.id.iv_Manual);
        ((SeekBar) activity.findViewById(R.id.offset_seekbar)).setProgress(340);
        // The asserts below show that this offset moves the erase point 40 px below the finger,
        // from y 50 to y 90.
        touch(activity.drawingView, ACTION_DOWN, 50, 50);
        touch(activity.drawingView, ACTION_MOVE, 100, 50);
        touch(activity.drawingView, ACTION_UP, 100, 50);
        // Radius 28 around the line from (50, 90) to (100, 90).
        assertEquals(0, pixel(75, 90));
        // 116 is 90 + 26, inside the radius; 120 is 90 + 30, outside it.
        assertEquals(0, pixel(75, 116));
        // 24 is 50 − 26, inside the radius, past the start of the stroke; 20 is 30 px out, so it
        // is kept.
        assertEquals(0, pixel(24, 90));
        assertEquals(Color.RED, pixel(75, 120));
        assertEquals(Color.RED, pixel(20, 90));
        assertEquals(Color.RED, pixel(130, 90));
        // The finger's own position is untouched because the erase point is offset.
        assertEquals(Color.RED, pixel(50, 50));
    }

    @Test
    public void autoClearsJoinedAreaWithinThreshold() {
        // Bands from left to right: red, near-red (235, 10, 20), blue, red.
        open(Color.RED, Color.rgb(235, 10, 20), Color.BLUE, Color.RED);
        click(R.id.iv_Auto);
        // Positions are fractions of the final bitmap's width, so they land in the same bands at
        // any width; w / 8 is the middle of the first band.
        int w = activity.drawingView.getFinalBitmap().getWidth();
        tap(w / 8, 100);
        // A pixel far above the tap is also cleared, so the whole band goes, not a radius around
        // the tap.
        assertEquals(0, pixel(w / 8, 5));
        assertEquals(0, pixel(w * 3 / 8, 100));
        // Blue is outside the threshold and stays; it separates the last red band from the tapped
        // area, so that band stays too, though it has the same colour.
        assertEquals(Color.BLUE, pixel(w * 5 / 8, 100));
        assertEquals(Color.RED, pixel(w * 7 / 8, 100));
    }

    /** Clicks undo or redo and runs the main looper until the pixel at (60, 60) changes. */
    private int clickAndWait(int id) throws InterruptedException {
        int before = pixel(60, 60);
        click(id);
        // Polls for up to 200 rounds of 10 ms, about 2 s; sleeping in real time between idles lets
        // work running off the main thread post its result. If nothing changes, it returns the old
        // value.
        for (int i = 0; i < 200 && pixel(60, 60) == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return pixel(60, 60);
    }

    @Test
    public void restoreBringsOriginalBackAndUndoRedoStepThroughIt() throws InterruptedException {
        open(Color.RED);
        click(R.id.iv_Manual);
        tap(60, 60);
        // With the default offset, a manual tap erases the touched pixel.
        assertEquals(0, pixel(60, 60));
        click(R.id.iv_Restore);
        tap(60, 60);
        assertEquals(Color.RED, pixel(60, 60));
        // Undo takes back the restore stroke, so the pixel is erased again; redo applies it once
        // more.
        assertEquals(0, clickAndWait(R.id.iv_Undo));
        assertEquals(Color.RED, clickAndWait(R.id.iv_Redo));
    }

    /** Two fingers on the line y = 60, at x = 60 and x = 60 + span. */
    private MotionEvent pinch(int action, float span) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // The second pointer needs its own id, 1; the first keeps the default, 0.
        props[1].id = 1;
        coords[0].x = 60;
        coords[1].x = 60 + span;
        coords[0].y = coords[1].y = 60;
        // Two pointers with x and y precision 1 and no meta state, button state, device or flags.
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void zoomMovesAndScalesTheImageAndChangesNoPixel() {
        open(Color.RED);
        click(R.id.iv_Zoom);
        View mainRel = activity.findViewById(R.id.main_rel);
        touch(mainRel, ACTION_DOWN, 60, 60);
        touch(mainRel, ACTION_MOVE, 90, 70);
        // In zoom mode a one-finger drag moves main_rel by the drag delta: (90 − 60, 70 − 60) =
        // (30, 10).
        assertEquals(30f, mainRel.getTranslationX(), 0.01f);
        assertEquals(10f, mainRel.getTranslationY(), 0.01f);
        // Second finger down (pointer index 1) at 40 px from the first.
        mainRel.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40));
        mainRel.dispatchTouchEvent(pinch(ACTION_MOVE, 80));
        // The span grows from 40 to 80, so the scale doubles to 2.
        assertEquals(2f, mainRel.getScaleX(), 0.01f);
        assertEquals(Color.RED, pixel(60, 60));
    }

    @Test
    public void saveReturnsErasedBitmapAndBackLeavesItUnchanged() {
        open(Color.RED);
        click(R.id.iv_Manual);
        tap(60, 60);
        click(R.id.iv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Save writes the erased result back to Edit.editBitmap; a pixel away from the tap keeps
        // its red.
        assertEquals(0, Edit.editBitmap.getPixel(60, 60));
        assertEquals(Color.RED, Edit.editBitmap.getPixel(150, 150));

        open(Color.RED);
        Bitmap before = Edit.editBitmap;
        click(R.id.iv_Manual);
        tap(60, 60);
        click(R.id.iv_Back);
        // Back leaves Edit.editBitmap as the same object and sets RESULT_CANCELED.
        assertSame(before, Edit.editBitmap);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
