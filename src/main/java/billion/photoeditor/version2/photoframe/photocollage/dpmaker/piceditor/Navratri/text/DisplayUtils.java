/*
 * Converts density-independent pixels to physical pixels using the default display's density.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) ((dp * displayMetrics.density) + 0.5f);
    }
}
