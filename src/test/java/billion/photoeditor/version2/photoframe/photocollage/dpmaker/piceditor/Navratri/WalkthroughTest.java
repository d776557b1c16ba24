package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;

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
        assertFalse(a.isFinishing());
        return next;
    }

    @Test
    public void firstLaunchWalksThreeSlidesThenLaterLaunchesReturnOkAtOnce() {
        MainActivity a = HomeTest.start(MainActivity.class);
        Button next = pageToLast(a);
        assertEquals(a.getString(R.string.start), next.getText().toString());
        next.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(new SessionPrefs(a).isFirstLaunch());

        MainActivity later = HomeTest.start(MainActivity.class);
        assertTrue(later.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(later).getResultCode());
    }

    @Test
    public void helpPagesThreeSlidesThenOpensStartAndFinishes() {
        Help a = HomeTest.start(Help.class);
        pageToLast(a).performClick();
        assertEquals(Start.class.getName(), StartTest.opened(shadowOf(a).getNextStartedActivity()));
        assertTrue(a.isFinishing());
    }
}
