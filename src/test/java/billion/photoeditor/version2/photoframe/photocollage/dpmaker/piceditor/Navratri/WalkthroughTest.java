/*
 * Tests the three-slide walkthroughs. MainActivity returns RESULT_OK when it finishes and clears
 * the first-launch flag in SessionPrefs, so a later launch finishes at once. Only the slide in
 * view plays its clip. Help pages through the same three slides and ends by starting Start.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.SessionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {
    /** Checks 3 pages and 3 dots, pages on twice with next and returns the next button. */
    static Button pageToLast(Activity a) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        Button next = a.findViewById(R.id.btn_next);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.layoutDots)).getChildCount());
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        // The activity must still be open on the last slide; only the next click ends it.
        assertFalse(a.isFinishing());
        return next;
    }

    @Test
    public void firstLaunchWalksThreeSlidesThenLaterLaunchesReturnOkAtOnce() {
        MainActivity a = HomeTest.start(MainActivity.class);
        Button next = pageToLast(a);
        // On the last slide the next button is relabelled with R.string.start.
        assertEquals(a.getString(R.string.start), next.getText().toString());
        next.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The flag is stored, so the second launch below reads it and finishes during setup with
        // RESULT_OK.
        assertFalse(new SessionPrefs(a).isFirstLaunch());

        MainActivity later = HomeTest.start(MainActivity.class);
        assertTrue(later.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(later).getResultCode());
    }

    @Test
    public void onlyTheSlideInViewPlaysItsClip() {
        ViewPager pager = HomeTest.start(MainActivity.class).findViewById(R.id.view_pager);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            // Runs the page-change work queued by setCurrentItem before the clips are checked.
            shadowOf(Looper.getMainLooper()).idle();
            // More than one child means neighbouring slides are attached, so the loop also checks
            // clips that are off screen.
            assertTrue(pager.getChildCount() > 1);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View slide = pager.getChildAt(i);
                // A slide is in view when its left edge equals the pager's scroll offset, for
                // example 0 for page 0.
                boolean inView = slide.getLeft() == pager.getScrollX();
                assertEquals(inView, ((VideoView) slide.findViewById(R.id.video)).isPlaying());
            }
        }
    }

    @Test
    public void helpPagesThreeSlidesThenOpensStartAndFinishes() {
        Help a = HomeTest.start(Help.class);
        pageToLast(a).performClick();
        // Unlike MainActivity, Help sets no result and starts Start directly.
        assertEquals(Start.class.getName(), StartTest.opened(shadowOf(a).getNextStartedActivity()));
        assertTrue(a.isFinishing());
    }
}
