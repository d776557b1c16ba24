package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util;

import android.graphics.Bitmap;

/**
 * Hands the saved picture from Filter to Result.
 */
public class ImageHolder {
    /**
     * A static field: it is null until something sets it, and it outlives the activities that read
     * and write it.
     */
    public static Bitmap resultBitmap;
}
