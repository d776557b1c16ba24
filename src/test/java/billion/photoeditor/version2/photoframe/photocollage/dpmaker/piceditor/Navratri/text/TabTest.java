/*
 * Tests the tab text editor, opened from Filter's text button for request 111. The tests style the
 * text through the shared static tab.textView by font, colour and shadow. Done renders the text
 * into the static Filter.stickerBitmap and returns RESULT_OK. Delivering that result back to
 * Filter adds one view to Filter.canvasLayout and one entry to Filter.stickerViews. Done with no
 * text keeps the editor open and shows a message.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Edit;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Filter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabTest {
    /**
     * Kept so the editor's result can be delivered back to this same Filter instance.
     */
    Filter filter;
    ShadowActivity.IntentForResult started;

    private tab openFromFilter() {
        // Filter reads the static Edit.editedBitmap when it is created, so the bitmap is set
        // first; it is a blank 100×100.
        Edit.editedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        filter = Robolectric.buildActivity(Filter.class).setup().get();
        ((View) filter.findViewById(R.id.iiv_text).getParent()).performClick();
        // Clicking the text icon's parent starts the editor for result.
        started = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(111, started.requestCode);
        // The editor is built from the exact intent Filter sent, so any extras it carries arrive.
        return Robolectric.buildActivity(tab.class, started.intent).setup().get();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs UI work the click posted, such as showing a panel, before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void styledTextBecomesAStickerOnFiltersCanvas() {
        tab t = openFromFilter();
        tab.textView.setText("Garba");
        Typeface typeface = tab.textView.getTypeface();
        click(t, R.id.font);
        ((RecyclerView) t.findViewById(R.id.fonts)).getChildAt(0).performClick();
        // Picking the first font replaces the typeface the view started with.
        assertNotEquals(typeface, tab.textView.getTypeface());

        click(t, R.id.color);
        GridView colors = (GridView) t.findViewById(R.id.colors);
        // Clicks the third cell (position 2, id 2), which the asserts show is red.
        colors.performItemClick(colors.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, tab.textView.getCurrentTextColor());
        // The chosen cell shows its border view.
        assertEquals(View.VISIBLE, colors.getChildAt(2).findViewById(R.id.border).getVisibility());

        click(t, R.id.shadow);
        ViewGroup slider = (ViewGroup) t.findViewById(R.id.discreteSlider);
        ((SeekBar) slider.getChildAt(0)).setProgress(2);
        // Slider step 2 sets the shadow offset to (2, −2).
        assertEquals(2f, tab.textView.getShadowDx(), 0);
        assertEquals(-2f, tab.textView.getShadowDy(), 0);

        click(t, R.id.done);
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        assertTrue(t.isFinishing());
        Bitmap sticker = Filter.stickerBitmap;
        int[] pixels = new int[sticker.getWidth() * sticker.getHeight()];
        sticker.getPixels(pixels, 0, sticker.getWidth(), 0, 0, sticker.getWidth(), sticker.getHeight());
        // The rendered sticker must contain the red text colour.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.RED));
        // the black shadow of ShadowColors.colors[0] is drawn too
        assertTrue(Arrays.stream(pixels).anyMatch(p -> Color.alpha(p) > 0 && Color.red(p) < 60));

        // Child count before the result, so that exactly one addition can be checked.
        int children = Filter.canvasLayout.getChildCount();
        // Returning RESULT_OK to Filter for request 111 makes it add the sticker to its canvas.
        shadowOf(filter).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(children + 1, Filter.canvasLayout.getChildCount());
        assertEquals(1, Filter.stickerViews.size());
    }

    @Test
    public void doneWithNoTextStaysWithAMessage() {
        tab t = openFromFilter();
        click(t, R.id.done);
        assertFalse(t.isFinishing());
        // The exact message text is checked.
        assertEquals("Type some text first", ShadowToast.getTextOfLatestToast());
    }
}
