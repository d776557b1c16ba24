/*
 * Robolectric tests for the Edit screen, which hands its state around through static fields. setUp
 * places a 100×10 blue photo in Edit.editBitmap before building the activity. Each test then taps
 * list cells, next or erase, and checks the static flags, the bitmaps left in Edit's fields and
 * the activity started.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.crop.EraseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {

    Edit activity;

    @Before
    public void setUp() {
        // A wide photo spans the canvas, so the frame's side border lies over it.
        Edit.editBitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        Edit.editBitmap.eraseColor(Color.BLUE);
        activity = Robolectric.buildActivity(Edit.class).setup().get();
    }

    /**
     * Clicks the child view at that position of the RecyclerView with the given id; only cells
     * already laid out as children can be reached.
     */
    void tap(int list, int position) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(position).performClick();
    }

    @Test
    public void frameTapShowsFrameAndSetsFlags() {
        // Both option flags start true and frameSelected false, so the assertion shows that one
        // frame tap flips all three.
        Edit.firstOptionSelected = Edit.secondOptionSelected = true;
        Edit.frameSelected = false;
        tap(R.id.rv_frame, 1);
        assertNotNull(Edit.frameImage.getDrawable());
        assertTrue(Edit.frameSelected && !Edit.firstOptionSelected && !Edit.secondOptionSelected);
    }

    @Test
    public void styleTapSetsStyleBitmap() {
        tap(R.id.rv_style, 1);
        assertEquals(Color.rgb(170, 210, 250), Edit.styleBitmap.getPixel(0, 0));
    }

    @Test
    public void nextDrawsCanvasAsShownAndOpensFilter() {
        tap(R.id.rv_frame, 0);
        tap(R.id.rv_style, 0);
        activity.findViewById(R.id.next).performClick();
        Bitmap edited = Edit.editedBitmap;
        int w = activity.findViewById(R.id.canvas).getWidth(), h = activity.findViewById(R.id.canvas).getHeight();
        assertEquals(w, edited.getWidth());
        assertEquals(h, edited.getHeight());
        // Samples three points: the left edge at mid-height on the frame's border, the centre on
        // the blue photo, and a quarter of the way down at mid-width on the style background above
        // the 10-pixel-high photo.
        assertEquals(Color.rgb(212, 160, 23), edited.getPixel(0, h / 2));
        assertEquals(Color.BLUE, edited.getPixel(w / 2, h / 2));
        assertEquals(Color.rgb(250, 200, 210), edited.getPixel(w / 2, h / 4));
        assertEquals(Filter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eraseResultShowsNewEditBitmap() {
        activity.findViewById(R.id.erase).performClick();
        Intent erase = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());
        // A new 5×5 bitmap replaces the old one before the result arrives, so assertSame shows the
        // result handler rereads Edit.editBitmap.
        Edit.editBitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(erase, Activity.RESULT_OK, null);
        ImageView photo = (ImageView) activity.findViewById(R.id.edit_img);
        assertSame(Edit.editBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }
}
