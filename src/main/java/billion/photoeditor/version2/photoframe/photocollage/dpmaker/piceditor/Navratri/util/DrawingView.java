package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows a working copy of the bitmap it is given, 1:1 at its origin, with the original kept beside
 * it. With erase enabled, touches clear (mode 1), fill-clear (mode 2) or restore (mode 4) the copy
 * at the finger's point moved by the offset along y; modes 0 (zoom) and 5 (under-layer) change nothing.
 */
public class DrawingView extends ImageView {
    /**
     * original is never drawn on. Restore strokes and undo both read from it, while all edits go
     * to working.
     */
    private Bitmap original, working;
    private Canvas canvas;
    private Paint erasePaint = new Paint(), restorePaint = new Paint();
    private ArrayList<Step> steps = new ArrayList<>(), undone = new ArrayList<>();
    private Step current;
    private boolean eraseEnabled;
    /**
     * radius is in pixels, threshold is per 8-bit channel (0 to 255), and offset is added to each
     * touch's y.
     */
    private int mode, radius, threshold, offset;

    /**
     * One undoable step: a stroke along its points, or an auto fill at its first point.
     */
    private static class Step {
        int mode, radius, threshold;
        ArrayList<PointF> points = new ArrayList<>();
    }

    public DrawingView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        // A mutable ARGB_8888 copy lets the canvas draw on it and lets cleared pixels keep an
        // alpha of 0.
        working = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(working);
        // Both bitmaps sit at the origin, so the shader gives each restored pixel the original's
        // colour at the same place.
        restorePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // History belongs to one bitmap, so a new bitmap starts with none.
        steps.clear();
        undone.clear();
        super.setImageBitmap(working);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside modes 1, 2 and 4, touches get ImageView's own handling.
        if (!eraseEnabled || (mode != 1 && mode != 2 && mode != 4)) {
            return super.onTouchEvent(event);
        }
        PointF point = new PointF(event.getX(), event.getY() + offset);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A fill outside the bitmap has no pixel to start from.
                if (mode == 2 && (point.x < 0 || point.y < 0
                        || point.x >= working.getWidth() || point.y >= working.getHeight())) {
                    return true;
                }
                current = new Step();
                current.mode = mode;
                current.radius = radius;
                current.threshold = threshold;
                steps.add(current);
                // A new step makes the steps waiting for redo invalid, so they are dropped.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // A fill acts once, on DOWN. Moves are ignored, and so are moves after a DOWN that
                // made no step.
                if (current == null || current.mode == 2) {
                    return true;
                }
                break;
            default:
                // UP, CANCEL and any other action end the current step.
                current = null;
                return true;
        }
        current.points.add(point);
        // Only the newest point is drawn: a dot for the first, otherwise a segment from the point
        // before.
        apply(current, current.points.size() - 1);
        invalidate();
        return true;
    }

    /**
     * Draws the step onto the working copy from point index from on.
     */
    private void apply(Step step, int from) {
        if (step.mode == 2) {
            // Uses only the first point and the threshold saved with the step, so replaying the
            // steps in order gives the same result.
            fill((int) step.points.get(0).x, (int) step.points.get(0).y, step.threshold);
            return;
        }
        Paint paint = step.mode == 4 ? restorePaint : erasePaint;
        // A stroke width of twice the radius, with round caps, makes segments match the starting
        // dot and join smoothly.
        paint.setStrokeWidth(step.radius * 2);
        for (int i = from; i < step.points.size(); i++) {
            PointF p = step.points.get(i);
            if (i == 0) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(p.x, p.y, step.radius, paint);
            } else {
                PointF q = step.points.get(i - 1);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(q.x, q.y, p.x, p.y, paint);
            }
        }
    }

    /**
     * Clears the area joined to (x, y) whose pixels differ from the touched pixel's colour by at
     * most threshold in each of alpha, red, green and blue. Iterative, so large areas are safe.
     */
    private void fill(int x, int y, int threshold) {
        int w = working.getWidth(), h = working.getHeight();
        int[] pixels = new int[w * h];
        working.getPixels(pixels, 0, w, 0, 0, w, h);
        // The seed colour is read before any pixel is cleared.
        int seed = pixels[y * w + x];
        boolean[] seen = new boolean[w * h];
        // Each pixel is queued at most once, because seen is set as it is queued, so w × h slots
        // are enough.
        int[] queue = new int[w * h];
        int[] next = new int[4];
        int head = 0, tail = 0;
        queue[tail++] = y * w + x;
        seen[y * w + x] = true;
        while (head < tail) {
            int i = queue[head++];
            pixels[i] = Color.TRANSPARENT;
            // Left and right check the column so a row's ends don't wrap onto the next row. Up and
            // down off the image are caught by the range test below.
            next[0] = i % w > 0 ? i - 1 : -1;
            next[1] = i % w < w - 1 ? i + 1 : -1;
            next[2] = i - w;
            next[3] = i + w;
            for (int n : next) {
                if (n >= 0 && n < w * h && !seen[n] && isClose(pixels[n], seed, threshold)) {
                    seen[n] = true;
                    queue[tail++] = n;
                }
            }
        }
        working.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static boolean isClose(int color, int seed, int threshold) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Compares blue, green, red and alpha in turn (shifts 0, 8, 16, 24). Example: seed
            // 0xFF808080 and colour 0xFF8A7570 differ by 16, 11, 10 and 0, so they pass at
            // threshold 20.
            if (Math.abs((color >>> shift & 0xFF) - (seed >>> shift & 0xFF)) > threshold) {
                return false;
            }
        }
        return true;
    }

    public void setEraseEnabled(boolean enabled) {
        eraseEnabled = enabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Takes back the last step by rebuilding the copy from the original with the steps left.
     */
    public void undo() {
        // With no steps, nothing changes.
        if (steps.isEmpty()) {
            return;
        }
        undone.add(steps.remove(steps.size() - 1));
        // Rebuilt from scratch because a restore step depends on what came before it.
        working.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(original, 0, 0, null);
        for (Step step : steps) {
            apply(step, 0);
        }
        invalidate();
    }

    /**
     * Puts the last undone step back.
     */
    public void redo() {
        if (undone.isEmpty()) {
            return;
        }
        Step step = undone.remove(undone.size() - 1);
        steps.add(step);
        // Applied on top of the current copy, which is the state just before this step was undone.
        apply(step, 0);
        invalidate();
    }

    /**
     * Returns the edited copy; erased pixels are transparent.
     */
    public Bitmap getFinalBitmap() {
        // The live working bitmap, not a copy, so later strokes still change it.
        return working;
    }
}
