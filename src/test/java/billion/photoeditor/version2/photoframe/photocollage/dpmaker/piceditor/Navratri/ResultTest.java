/*
 * Robolectric tests for Result, opened as after a save: an empty JPEG-named file in the app
 * folder, a 10×10 bitmap in ImageHolder.resultBitmap, and the file path in the "path" extra. They
 * check the picture and path shown, the preview dialog, the home button, and the three share
 * buttons.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.ImageHolder;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private Result result;
    private File file;

    @Before
    public void openFromSave() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        file = new File(folder, "IMG_20240101_120000.jpg");
        // The file stays empty: the picture shown is asserted to be the ImageHolder bitmap itself,
        // and only the file's path is shared.
        file.createNewFile();
        ImageHolder.resultBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class).putExtra("path", file.toString());
        result = Robolectric.buildActivity(Result.class, intent).setup().get();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Checks that a single image is sent as a content URI under the app's own FileProvider
     * authority, the package name plus ".fileprovider".
     */
    private void assertSharesFile(Intent share) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(result.getPackageName() + ".fileprovider", uri.getAuthority());
    }

    @Test
    public void showsPictureAndPathPreviewsAndGoesHome() {
        // assertSame demands the very bitmap object held in ImageHolder, not a reload of the file.
        assertSame(ImageHolder.resultBitmap, shown((ImageView) result.findViewById(R.id.result_img)));
        assertEquals(file.toString(), ((TextView) result.findViewById(R.id.tvpath)).getText().toString());

        // Tapping the picture opens a dialog whose photoshow view holds that same bitmap.
        result.findViewById(R.id.result_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(ImageHolder.resultBitmap, shown((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.photoshow)));

        result.findViewById(R.id.home).performClick();
        assertEquals(Start.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    // One test only may share: FileProvider keeps the first external root it sees for the whole
    // JVM, and each test has its own external storage folder.
    @Test
    public void sharesTheFileThroughChooserOrOneAppOrToastsWhenMissing() {
        result.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // More starts a chooser that wraps the share intent in EXTRA_INTENT.
        assertSharesFile((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT));

        result.findViewById(R.id.whatsapp).performClick();
        Intent share = shadowOf(result).getNextStartedActivity();
        assertSharesFile(share);
        assertEquals("com.whatsapp", share.getPackage());
        // This button targets one package directly and sets FLAG_GRANT_READ_URI_PERMISSION, which
        // the receiver needs to read the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        result.findViewById(R.id.instagram).performClick();
        // With checkActivities on and no app for the third button's package, the share cannot
        // start and a toast is shown instead.
        assertEquals("Instagram have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
