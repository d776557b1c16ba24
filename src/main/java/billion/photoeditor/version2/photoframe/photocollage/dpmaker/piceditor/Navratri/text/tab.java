package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

// SKELETON, replaced by its issue.
public class tab extends AppCompatActivity {
    public static TextView textView;
}
