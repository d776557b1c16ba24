package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger and scales it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * A pointer id rather than an index: indices shift when a finger lifts, but ids stay the same.
     */
    private int activeId;
    private float lastX, lastY, startSpan, startScale;

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spans are kept in the parent's units (view units times scale), as the scale
                // changes the units the event is given in.
                startSpan = span(event) * view.getScaleX();
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // startSpan is 0 when both fingers went down on the same point, which would
                    // divide by zero.
                    if (startSpan > 0) {
                        // Example: startSpan 100 at scale 1, and the fingers move to 200 parent
                        // pixels apart. The first move reads span 200 × 1 and gives scale 2. A
                        // later move with the fingers still reads 100 view units × 2, so the scale
                        // stays 2.
                        float scale = startScale * span(event) * view.getScaleX() / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // The event is in the view's own units: after each move the finger is back at
                    // (lastX, lastY), so the last point stays.
                    int index = event.findPointerIndex(activeId);
                    // Multiplying by the scale turns the finger's distance in view units into
                    // parent pixels, the units of the translation.
                    view.setTranslationX(view.getTranslationX() + (event.getX(index) - lastX) * view.getScaleX());
                    view.setTranslationY(view.getTranslationY() + (event.getY(index) - lastY) * view.getScaleY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on moving the view from where it is now.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                // With two fingers, the one that stays is at index 1 when index 0 lifts, and at
                // index 0 otherwise.
                activeId = event.getPointerId(index);
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        // Taking ACTION_DOWN is what makes the later moves arrive here.
        return true;
    }

    private static float span(MotionEvent event) {
        // Only the first two pointers count.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
