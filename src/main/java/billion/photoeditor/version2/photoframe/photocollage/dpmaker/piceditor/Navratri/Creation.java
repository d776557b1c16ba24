package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.CstyleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * My creations: a grid of the pictures Filter saved in the app_name folder, newest first. The
 * list stays in the static photos so that view_photo can find a picture by its position.
 */
public class Creation extends AppCompatActivity {
    public static ArrayList<File> photos = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        // A fresh list on every open, so the grid matches the folder as it is now and never
        // carries over files from an earlier visit.
        photos = new ArrayList<File>();
        // listFiles gives null when the folder does not exist yet, and the grid stays empty.
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name)).listFiles();
        if (files != null) {
            photos.addAll(Arrays.asList(files));
        }
        // The compare takes b before a, so the newest file comes first. Long.compare avoids the
        // overflow that subtracting two timestamps could give.
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new CstyleAdapter(this, photos));
    }
}
