/*
 * Tests the Splash screen under Robolectric's paused main looper, where the ad stubs answer every
 * load with no fill. The clock is advanced by hand in two steps around the 3 s mark. Before 3 s
 * nothing has started and the screen is open; after it, Splash2 has been started and Splash is
 * finishing.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void noFillWaitsThreeSecondsThenOpensHomeAndFinishes() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // idleFor moves the looper clock to 2900 ms and runs every task due by then, including the
        // stub's posted failure callback, so anything scheduled for 3 s has not fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The extra 200 ms takes the clock to 3100 ms, just past the 3 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Splash2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
