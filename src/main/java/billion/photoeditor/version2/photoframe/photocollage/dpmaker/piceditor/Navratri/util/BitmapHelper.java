package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util;

import android.graphics.Bitmap;

/**
 * Readies a bitmap before it is drawn as a sticker.
 */
public class BitmapHelper {
    /**
     * Returns the bitmap it was given, not a copy.
     */
    public Bitmap prepare(Bitmap bitmap) {
        bitmap.prepareToDraw();
        return bitmap;
    }
}
