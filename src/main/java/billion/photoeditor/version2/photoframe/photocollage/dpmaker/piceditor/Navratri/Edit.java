package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.support.v7.app.AppCompatActivity;
import android.graphics.Bitmap;
import android.widget.ImageView;

// SKELETON, replaced by its issue.
public class Edit extends AppCompatActivity {
    public static Bitmap editBitmap, editedBitmap, styleBitmap;
    public static ImageView frameImage, styleImage;
    public static boolean firstOptionSelected, secondOptionSelected, frameSelected;
}
