/*
 * Robolectric tests for the home screen Splash2 and its exit dialog. Each button is checked
 * through the intent it starts: the two promoted app cards, share, rate, more, privacy and start.
 * When no store app is present, the store links show a toast instead. Back opens a dialog of exit
 * apps, where no keeps the screen open and yes goes to the device home screen.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Prefix of a promoted app's store link; the matching upAppLinks entry is appended to it.
     */
    static final String STORE = "market://details?id=billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.";
    static final String PUB = "market://search?q=pub:Billion Photo Editor";

    /**
     * Builds the activity through its full lifecycle, then idles the main looper so that posted
     * work such as list layout runs before any view is read.
     */
    static <T extends Activity> T start(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns the next intent the activity started, or null if it started
     * none.
     */
    static Intent tap(Activity a, View v) {
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeShowsTwoRatedAppsAndItsButtonsOpenTheirPages() {
        Splash2 a = start(Splash2.class);
        RecyclerView grid = a.findViewById(R.id.recycler);
        assertEquals(2, grid.getChildCount());
        List<String> names = Arrays.asList(a.getResources().getStringArray(R.array.up_app_list));
        for (int c = 0; c < 2; c++) {
            View item = grid.getChildAt(c);
            // Cards may appear in any order, so each card's title is looked up in
            // R.array.up_app_list, and that index picks the size, rating and link from Splash2's
            // parallel arrays.
            int i = names.indexOf(text(item, R.id.title));
            assertEquals("Size:" + a.upAppSizes[i], text(item, R.id.app_size));
            assertEquals(a.ratings[i], ((RatingBar) item.findViewById(R.id.ratingBar)).getRating(), 0.01);
            assertEquals(STORE + a.upAppLinks[i], tap(a, item).getDataString());
        }
        Intent share = tap(a, a.findViewById(R.id.share));
        assertEquals("text/plain", share.getType());
        // The shared text must end with this package's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + a.getPackageName()));
        assertEquals("market://details?id=" + a.getPackageName(), tap(a, a.findViewById(R.id.rate)).getDataString());
        assertEquals(PUB, tap(a, a.findViewById(R.id.more)).getDataString());
        assertEquals("https://policy.example/privacy", tap(a, a.findViewById(R.id.privacy)).getDataString());
        assertEquals(Start.class.getName(), tap(a, a.findViewById(R.id.start)).getComponent().getClassName());
    }

    @Test
    public void withoutAStoreAppTheStoreLinksToast() {
        // With checkActivities on, starting an intent that no activity resolves fails, as on a
        // device without a store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Splash2 a = start(Splash2.class);
        Start s = start(Start.class);
        View[] links = {((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(0),
                a.findViewById(R.id.rate), a.findViewById(R.id.more), s.findViewById(R.id.more)};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            // Each of the four links adds exactly one toast, so the count climbs from 1 to 4; all
            // four show the same text, leading space included.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backOpensExitDialogOfSixAppsWhereNoStaysAndYesGoesHome() {
        Splash2 a = start(Splash2.class);
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView grid = d.findViewById(R.id.app_recycler);
        // The exit grid has 3 columns; titles are compared as sets, so their order and any repeats
        // do not matter.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Set<String> titles = new HashSet<>();
        for (int c = 0; c < grid.getChildCount(); c++) {
            titles.add(text(grid.getChildAt(c), R.id.title));
        }
        assertEquals(new HashSet<>(Arrays.asList(a.exitAppNames)), titles);
        d.findViewById(R.id.n_exit).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        Intent home = tap(a, ShadowDialog.getLatestDialog().findViewById(R.id.y_exit));
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Yes starts the launcher home intent with FLAG_ACTIVITY_NEW_TASK as its only flag and
        // finishes Splash2.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(a.isFinishing());
    }
}
