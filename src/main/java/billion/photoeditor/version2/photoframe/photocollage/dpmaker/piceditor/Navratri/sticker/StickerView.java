package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// SKELETON, replaced by issue 6.
public class StickerView extends View {
    public StickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public void setInEdit(boolean inEdit) {
    }

    public void setOperationListener(OperationListener listener) {
    }

    public interface OperationListener {
        void onDelete();

        void onSelect(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }
}
