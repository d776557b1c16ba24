package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.support.v7.app.AppCompatActivity;

// SKELETON, replaced by its issue.
public class view_photo extends AppCompatActivity {
}
