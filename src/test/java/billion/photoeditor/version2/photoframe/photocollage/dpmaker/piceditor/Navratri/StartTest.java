/*
 * Tests the Start screen. The first test checks its app list and the intents its help, creation
 * and more buttons send. The second drives the gallery flow: the storage-permission guide dialog,
 * request code 1, and the denial paths with and without rationale. After a grant, the gallery
 * button starts the MainActivity walkthrough for result 200, then an ACTION_PICK picker for 201,
 * and finally FreeCropActivity with the picked URI as the "uri" extra. Each result is fed back
 * with ShadowActivity.receiveResult, so the order of calls matters.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.crop.FreeCropActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Grants both storage permissions on the application shadow so Start's permission checks pass;
     * the gallery test calls it again only after exercising the denials.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Gives the class name an explicit intent targets; WalkthroughTest uses it too. An implicit
     * intent has no component, so this throws NullPointerException.
     */
    static String opened(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void startListsItsAppsAndOpensHelpCreationAndThePublisher() {
        grant();
        Start a = HomeTest.start(Start.class);
        RecyclerView list = a.findViewById(R.id.recycler);
        String[] names = a.getResources().getStringArray(R.array.start_app_list);
        // The adapter holds one row per entry of R.array.start_app_list.
        assertEquals(names.length, list.getAdapter().getItemCount());
        // Only the first bound row is checked, and only that its title is one of the array's
        // names, not which one.
        assertTrue(Arrays.asList(names).contains(HomeTest.text(list.getChildAt(0), R.id.title)));
        assertEquals(Help.class.getName(), opened(HomeTest.tap(a, a.findViewById(R.id.help))));
        assertEquals(Creation.class.getName(), opened(HomeTest.tap(a, a.findViewById(R.id.creation))));
        // The more button's intent carries the publisher link HomeTest.PUB as its data.
        assertEquals(HomeTest.PUB, HomeTest.tap(a, a.findViewById(R.id.more)).getDataString());
    }

    @Test
    public void galleryAsksForStorageThenRunsWalkthroughPickerAndCrop() {
        // Permissions are not granted here, so the gallery button opens the guide dialog instead
        // of the walkthrough.
        Start a = HomeTest.start(Start.class);
        ShadowActivity s = shadowOf(a);
        a.findViewById(R.id.gallery).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.alter_dialog_confirm).performClick();
        ShadowActivity.PermissionsRequest asked = s.getLastRequestedPermission();
        // The guide's confirm button asks for both storage permissions, in this order, with
        // request code 1, and the guide closes.
        assertEquals(1, asked.requestCode);
        assertEquals(Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        assertFalse(guide.isShowing());
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        // A value of -1 is PackageManager.PERMISSION_DENIED; while rationale may still be shown, a
        // denial opens a new guide dialog.
        a.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{-1, -1});
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(guide, again);
        assertTrue(again.isShowing());
        // After a permanent denial the system refuses at once, and the guide is not shown again.
        again.findViewById(R.id.alter_dialog_confirm).performClick();
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, false);
        a.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{-1, -1});
        // No new dialog was created, and the one from before stays closed.
        assertSame(again, ShadowDialog.getLatestDialog());
        assertFalse(again.isShowing());
        // Clears the intents started so far, so the reads below see only what the granted flow
        // starts.
        s.clearNextStartedActivities();

        grant();
        // A value of 0 is PERMISSION_GRANTED; grant() above makes the activity's own checks agree
        // with this result.
        a.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{0, 0});
        a.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult walk = s.getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), opened(walk.intent));
        assertEquals(200, walk.requestCode);
        // Sending RESULT_OK for request 200 is what moves the flow on to the picker.
        s.receiveResult(walk.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult pick = s.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(201, pick.requestCode);
        // The picked content URI is passed to the crop screen as a string extra, unchanged.
        s.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        Intent crop = s.getNextStartedActivity();
        assertEquals(FreeCropActivity.class.getName(), opened(crop));
        assertEquals("content://media/7", crop.getStringExtra("uri"));
    }
}
