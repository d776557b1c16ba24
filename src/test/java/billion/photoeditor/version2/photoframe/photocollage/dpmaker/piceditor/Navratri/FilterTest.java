/*
 * Robolectric tests for the Filter screen, each opened over a solid orange 100×100
 * Edit.editedBitmap. They cover the overlay list and its blend buttons, the opacity slider, the
 * sticker categories, adding, dragging and deleting stickers by touch, the canvas surviving a
 * cancelled text screen, and the done dialog that saves a JPEG and opens Result. Filter keeps its
 * state in static fields, which the tests read and set directly.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.ImageHolder;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    private Filter filter;
    private RecyclerView list;

    @Before
    public void openFromEdit() {
        // Set before the build so the activity starts on opaque orange (red 255, green 128, blue
        // 0), the base colour that the blend tests compute against.
        Edit.editedBitmap = solid(0xFFFF8000);
        filter = Robolectric.buildActivity(Filter.class).setup().get();
        list = filter.findViewById(R.id.rv_overlay);
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private Bitmap shown(int id) {
        return ((BitmapDrawable) ((android.widget.ImageView) filter.findViewById(id)).getDrawable()).getBitmap();
    }

    private Bitmap art(int resId) {
        // The assertSame checks below rely on the resource yielding the very Bitmap object that
        // the screen displays.
        return ((BitmapDrawable) filter.getResources().getDrawable(resId)).getBitmap();
    }

    private void tapItem(int position) {
        // Idling before the click lets pending layout create the holder; idling after lets work
        // posted by the click finish before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean touch(int action, float x, float y) {
        // Sends a single-pointer event at canvas coordinates with downTime, eventTime and meta
        // state all 0, and returns whether the canvas consumed it.
        return filter.findViewById(R.id.canvas).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void overlayIsShownBlendedResetAndFaded() {
        assertEquals(21, list.getAdapter().getItemCount());
        tapItem(1);
        assertSame(art(R.drawable.overlay18), shown(R.id.over_img));
        assertEquals(View.VISIBLE, Filter.overlayView.getVisibility());

        // After a screen blend the composited result replaces the frame image and the floating
        // overlay view is hidden, so the blend lives only in blendedBitmap.
        filter.findViewById(R.id.tvSCREEN).performClick();
        Bitmap screen = shown(R.id.frame);
        assertSame(Filter.blendedBitmap, screen);
        assertEquals(View.GONE, Filter.overlayView.getVisibility());

        // Picking another overlay after a blend builds a fresh blendedBitmap, so the frame no
        // longer shows the screen result.
        tapItem(0);
        assertSame(art(R.drawable.ol), shown(R.id.over_img));
        assertNotSame(screen, shown(R.id.frame));
        assertSame(Filter.blendedBitmap, shown(R.id.frame));

        // The slider starts at 10 and the overlay alpha follows progress divided by 10, so 7 gives
        // 0.7.
        assertEquals(10, ((SeekBar) filter.findViewById(R.id.opacity)).getProgress());
        ((SeekBar) filter.findViewById(R.id.opacity)).setProgress(7);
        assertEquals(0.7f, Filter.overlayView.getAlpha(), 0.001f);
    }

    @Test
    public void multiplyBlendIsTheProductOfTheColours() {
        Filter.overlayBitmap = solid(0xFF80FFFF);
        filter.findViewById(R.id.tvMULTIPLY).performClick();
        // Multiply works per channel as a·b/255: red 0x80·0xFF/255 = 0x80, green 0xFF·0x80/255 =
        // 0x80, blue 0xFF·0/255 = 0, giving 0xFF808000.
        assertEquals(0xFF808000, shown(R.id.frame).getPixel(50, 50));
    }

    @Test
    public void blendTakesTheOpacitySetOnTheSlider() {
        Filter.overlayBitmap = solid(Color.WHITE);
        ((SeekBar) filter.findViewById(R.id.opacity)).setProgress(5);
        filter.findViewById(R.id.tvSCREEN).performClick();
        // White screened over orange at half strength lies halfway between orange and white.
        int pixel = shown(R.id.frame).getPixel(50, 50);
        // Screening white yields white, and mixing it in at opacity 0.5 gives green 128 + 127·0.5
        // ≈ 0xBF and blue 0 + 255·0.5 ≈ 0x80; red stays 0xFF, and a tolerance of 2 absorbs
        // rounding.
        assertEquals(0xFF, Color.red(pixel));
        assertEquals(0xBF, Color.green(pixel), 2);
        assertEquals(0x80, Color.blue(pixel), 2);
    }

    @Test
    public void stickerTabShowsCategoriesAndTapAddsASelectedSticker() {
        ((View) filter.findViewById(R.id.iiv_sticker).getParent()).performClick();
        // The sticker tab reuses the same list with 13 items; each category button then reloads it
        // with 11, 20, 12 and 13 items in turn.
        assertEquals(13, list.getAdapter().getItemCount());
        int[] categories = {R.id.ivs_celebration, R.id.ivs_love, R.id.ivs_texts, R.id.ivs_animal};
        int[] sizes = {11, 20, 12, 13};
        for (int i = 0; i < 4; i++) {
            filter.findViewById(categories[i]).performClick();
            assertEquals(sizes[i], list.getAdapter().getItemCount());
        }
        FrameLayout canvas = filter.findViewById(R.id.canvas);
        tapItem(0);
        // A new sticker is appended as the canvas's last child, so it is drawn on top, and it
        // becomes both the selected sticker and a member of stickerViews.
        View sticker = canvas.getChildAt(canvas.getChildCount() - 1);
        assertSame(Filter.selectedSticker, sticker);
        assertTrue(Filter.stickerViews.contains(sticker));
    }

    @Test
    public void canvasAndStickerStayPutWhenTheTextTabHidesThePanels() {
        ((View) filter.findViewById(R.id.iiv_sticker).getParent()).performClick();
        tapItem(0);
        View canvas = filter.findViewById(R.id.canvas);
        // The text tab starts another activity, which is answered with RESULT_CANCELED; idling
        // then lets the layout settle before the pixel-for-pixel comparison.
        Bitmap before = drawn(canvas);
        ((View) filter.findViewById(R.id.iiv_text).getParent()).performClick();
        shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before.sameAs(drawn(canvas)));
    }

    private static Bitmap drawn(View view) {
        // Draws the view at its laid-out size, so the view must already have been measured to a
        // non-zero width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void stickerTouchSelectsDragsPassesOnAndDeletes() {
        ((View) filter.findViewById(R.id.iiv_sticker).getParent()).performClick();
        FrameLayout canvas = filter.findViewById(R.id.canvas);
        tapItem(0);
        View below = Filter.selectedSticker;
        tapItem(1);
        View above = Filter.selectedSticker;
        // The test expects both stickers to sit at the canvas centre, with the second one on top.
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;

        // Dragging the top sticker away uncovers the one below, which then takes the touch.
        assertTrue(touch(MotionEvent.ACTION_DOWN, x, y));
        // Moving 100 px right drags the top sticker off the centre; the up ends the drag and
        // leaves the selection unchanged.
        touch(MotionEvent.ACTION_MOVE, x + 100, y);
        touch(MotionEvent.ACTION_UP, x + 100, y);
        assertSame(above, Filter.selectedSticker);
        assertTrue(touch(MotionEvent.ACTION_DOWN, x, y));
        touch(MotionEvent.ACTION_UP, x, y);
        assertSame(below, Filter.selectedSticker);
        // A touch that hits a sticker both selects it and moves it to the end of the canvas's
        // child list, on top of the others.
        assertSame(below, canvas.getChildAt(canvas.getChildCount() - 1));

        // The delete handle sits on the sticker's top-left corner (48px art at mdpi).
        touch(MotionEvent.ACTION_DOWN, x - 24, y - 24);
        // A 48 px sticker centred at (x, y) spans x−24 to x+24, which puts the handle at (x−24,
        // y−24); touching it removes that sticker from the canvas and from stickerViews while the
        // dragged one stays.
        assertEquals(-1, canvas.indexOfChild(below));
        assertFalse(Filter.stickerViews.contains(below));
        assertTrue(Filter.stickerViews.contains(above));
    }

    @Test
    public void doneConfirmsThenSavesTheCanvasAndOpensResult() {
        filter.findViewById(R.id.back).performClick();
        // Back leaves for Edit by starting it.
        assertEquals(Edit.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());

        filter.findViewById(R.id.done).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Masking with 0xFFFFFF drops the alpha, so only the RGB of the yes label is compared
        // against white.
        assertNotEquals(0xFFFFFF, ((TextView) dialog.findViewById(R.id.y_exit)).getCurrentTextColor() & 0xFFFFFF);
        dialog.findViewById(R.id.n_exit).performClick();
        assertFalse(dialog.isShowing());

        filter.findViewById(R.id.done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.y_exit).performClick();
        View canvas = filter.findViewById(R.id.canvas);
        // The result bitmap has the canvas's on-screen width, so the save draws the canvas at its
        // displayed size.
        assertEquals(canvas.getWidth(), ImageHolder.resultBitmap.getWidth());
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(Result.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("path"));
        // The JPEG goes into a folder named after the app at the root of external storage, the
        // same folder that CreationTest fills.
        assertEquals(new File(Environment.getExternalStorageDirectory(), filter.getString(R.string.app_name)), saved.getParentFile());
        assertEquals(Color.WHITE, BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0));
        // Name pattern: IMG_, eight digits, an underscore, six digits and .jpg; the file must also
        // be non-empty.
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg") && saved.length() > 0);
    }
}
