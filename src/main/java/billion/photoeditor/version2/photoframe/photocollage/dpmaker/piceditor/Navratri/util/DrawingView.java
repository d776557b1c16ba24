package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

// SKELETON, replaced by issue 5.
public class DrawingView extends ImageView {
    public DrawingView(Context context) {
        super(context);
    }

    public void setEraseEnabled(boolean enabled) {
    }

    public void setMODE(int mode) {
    }

    public void setRadius(int radius) {
    }

    public void setThreshold(int threshold) {
    }

    public void setOffset(int offset) {
    }

    public int getOffset() {
        return 0;
    }

    public void undo() {
    }

    public void redo() {
    }

    public Bitmap getFinalBitmap() {
        return null;
    }
}
