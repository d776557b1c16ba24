package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.MyTouch;

import android.view.MotionEvent;
import android.view.View;

// SKELETON, replaced by issue 5.
public class MultiTouchListener implements View.OnTouchListener {
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
