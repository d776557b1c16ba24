/*
 * Robolectric tests for the saved-pictures grid. One writes two JPEGs into the app-named folder on
 * external storage, reaches Creation through Start's creation button, and checks that the second
 * grid cell opens view_photo on the older 4×3 picture. The other starts Creation with nothing
 * written and expects an empty adapter.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationTest {

    @Test
    public void gridShowsSavedPicturesNewestFirstAndOpensTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        // Older file: its modification time of 1,000,000 ms is below the other's 2,000,000, so
        // with newest first it lands at grid position 1.
        save(new File(folder, "IMG_20240101_120000.jpg"), 4, 3, 1000000L);
        save(new File(folder, "IMG_20240102_120000.jpg"), 6, 5, 2000000L);
        // The storage permissions are granted before Start is built, so the app runs as if the
        // user had already allowed them.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        start.findViewById(R.id.creation).performClick();

        Creation creation = Robolectric.buildActivity(Creation.class, shadowOf(start).getNextStartedActivity()).setup().get();
        RecyclerView grid = (RecyclerView) creation.findViewById(R.id.recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both cells must be laid out as child views, not just counted by the adapter, because the
        // next click reaches child 1 through getChildAt.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();

        Intent shown = shadowOf(creation).getNextStartedActivity();
        view_photo photo = Robolectric.buildActivity(view_photo.class, shown).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.photoshow)).getDrawable()).getBitmap();
        // A 4×3 size can only come from the older file, so this shows cell 1 mapped to the
        // second-newest picture.
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
    }

    @Test
    public void noSaveFolderGivesAnEmptyGrid() {
        // Nothing is written in this test, and each test has its own external storage, so the
        // app-named folder does not exist here.
        Creation creation = Robolectric.buildActivity(Creation.class).setup().get();
        assertEquals(0, ((RecyclerView) creation.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /**
     * Writes a blank ARGB image of the given size as a JPEG at quality 100, then sets the file's
     * last-modified time so the two files differ in age.
     */
    private static void save(File file, int width, int height, long time) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        file.setLastModified(time);
    }
}
