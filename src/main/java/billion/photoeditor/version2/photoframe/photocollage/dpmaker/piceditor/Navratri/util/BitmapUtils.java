package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util;

import android.graphics.Bitmap;

public class BitmapUtils {
    /**
     * Returns a copy scaled to fit inside width x height, keeping the aspect ratio.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        // The smaller ratio keeps both sides inside the box. Example: 400×200 into 100×100 gives
        // scale 0.25 and 100×50. A larger box scales up.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max(1, …) keeps each side at least one pixel, since createScaledBitmap rejects
        // zero.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
