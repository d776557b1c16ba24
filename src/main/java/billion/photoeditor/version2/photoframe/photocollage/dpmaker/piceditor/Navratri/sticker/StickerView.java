package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker that fills its parent and draws one bitmap, first centred, at the position, scale and
 * rotation that touch gives it. Dragging the sticker moves it; in edit mode a border, a delete
 * handle (top-left corner) and a scale/rotate handle (bottom-right corner) are drawn. A touch that
 * misses the sticker and its handles is not taken, so the stickers below get it.
 */
public class StickerView extends View {

    /**
     * Every draw and touch reads the bitmap, so it has to be set before the view is drawn or
     * touched.
     */
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    /**
     * Centre in view pixels, scale as a factor, rotation in degrees.
     */
    private float centerX, centerY, scale = 1f, rotation;
    private boolean inEdit, dragging, resizing;
    private float lastX, lastY, startScale, startRotation, startDistance, startAngle;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        // 12 dp. Example: at density 2 that is 24 pixels.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        handlePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first sizing centres the sticker. Later size changes keep it where the user
        // moved it.
        if (oldw == 0 && oldh == 0) {
            centerX = w / 2f;
            centerY = h / 2f;
        }
    }

    /**
     * Sets the matrix that maps the bitmap's own rectangle to the view: about the bitmap's centre,
     * scaled, rotated, then moved to the sticker's centre.
     */
    private void updateMatrix() {
        // Order matters: moving the bitmap's centre to the origin first makes scale and rotation
        // turn about that centre. Example: a 100×50 bitmap at scale 2, no rotation, centre (300,
        // 400) puts corner (0, 0) at (200, 350).
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
    }

    /**
     * Returns the view position of a bitmap corner: x and y are 0 or 1 for left/right, top/bottom.
     */
    private float[] corner(int x, int y) {
        float[] point = {x * bitmap.getWidth(), y * bitmap.getHeight()};
        matrix.mapPoints(point);
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] box = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
            matrix.mapPoints(box);
            for (int i = 0; i < 8; i += 2) {
                // (i + 2) % 8 wraps the last corner back to the first, closing the box. The
                // corners run top-left, top-right, bottom-right, bottom-left.
                canvas.drawLine(box[i], box[i + 1], box[(i + 2) % 8], box[(i + 3) % 8], borderPaint);
            }
            // These are the same points that corner(0, 0) and corner(1, 1) test in onTouchEvent.
            canvas.drawCircle(box[0], box[1], handleRadius, deletePaint);
            canvas.drawCircle(box[4], box[5], handleRadius, handlePaint);
        }
    }

    private boolean isOn(float[] point, float x, float y) {
        return Math.hypot(point[0] - x, point[1] - y) <= handleRadius;
    }

    /**
     * Maps the touch through the inverse matrix and tells whether it falls inside the bitmap.
     */
    private boolean isInBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The centre, scale or rotation may have changed since the last draw, so hit tests need
        // the matrix updated first.
        updateMatrix();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is tested before resize, so where the two handles overlap on a tiny
                // sticker, delete wins. Both handles answer only in edit mode.
                if (inEdit && isOn(corner(0, 0), x, y)) {
                    // The listener must be set before the sticker is touched.
                    operationListener.onDelete();
                } else if (inEdit && isOn(corner(1, 1), x, y)) {
                    resizing = true;
                    startScale = scale;
                    startRotation = rotation;
                    // Later moves compare the finger against these. Example: start 100 from the
                    // centre at scale 1, now 150 away gives scale 1.5. Going from 0° to 90° adds
                    // 90° of rotation.
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                } else if (isInBitmap(x, y)) {
                    dragging = true;
                    lastX = x;
                    lastY = y;
                    // Raises this sticker among its siblings, so it draws above them and is hit
                    // first.
                    bringToFront();
                    operationListener.onSelect(this);
                    operationListener.onBringToFront(this);
                } else {
                    // Declining the DOWN means the rest of the gesture is not sent here, so a
                    // sticker below can take it.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    scale = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    // When atan2 crosses ±180° the angle jumps by 360, which draws the same.
                    rotation = startRotation + (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle;
                } else if (dragging) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                resizing = false;
        }
        return true;
    }

    /**
     * Told of the sticker's own delete, select and bring-to-front touches.
     */
    public interface OperationListener {
        void onDelete();

        void onSelect(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }
}
