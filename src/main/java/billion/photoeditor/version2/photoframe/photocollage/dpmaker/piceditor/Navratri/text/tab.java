package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Filter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Styles a typed text with a font, a colour and a shadow, and hands it to Filter as a bitmap
 * in Filter.stickerBitmap.
 */
public class tab extends AppCompatActivity {

    /**
     * The text being typed and styled; FontAdapter and ShadowAdjustFragment style it directly.
     */
    public static TextView textView;
    View fragmentContainer;
    RecyclerView fontList;
    GridView colorGrid;
    ColorSwatchAdapter colorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        textView = (TextView) findViewById(R.id.text);
        fragmentContainer = findViewById(R.id.container);

        fontList = (RecyclerView) findViewById(R.id.fonts);
        fontList.setLayoutManager(new LinearLayoutManager(this));
        List<FontItem> fonts = new ArrayList<FontItem>();
        try {
            // Each name found under the fonts asset folder becomes a FontItem with the path
            // fonts/name, in the order listed.
            for (String name : getAssets().list("fonts")) {
                FontItem font = new FontItem();
                font.setFontPath("fonts/" + name);
                fonts.add(font);
            }
        } catch (IOException e) {
            // If listing fails, the font list stays empty.
            e.printStackTrace();
        }
        fontList.setAdapter(new FontAdapter(this, fonts));

        colorAdapter = new ColorSwatchAdapter(this, ShadowColors.colors);
        colorGrid = (GridView) findViewById(R.id.colors);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array the adapter shows, so the colour picked
                // matches the swatch tapped.
                textView.setTextColor(Color.parseColor(ShadowColors.colors[position]));
                colorAdapter.setSelected(position);
            }
        });

        // Opens on the blank panel, the same state as the keyboard button.
        showFragment(new BlankFragment());
    }

    public void keyboard(View view) {
        // showFragment hides the keyboard through showPanel, so showSoftInput has to come after
        // it.
        showFragment(new BlankFragment());
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(textView, 0);
    }

    public void font(View view) {
        showPanel(fontList);
    }

    public void color(View view) {
        showPanel(colorGrid);
    }

    public void shadow(View view) {
        showFragment(new ShadowAdjustFragment());
    }

    private void showFragment(Fragment fragment) {
        // replace drops the fragment already in the container, so only one panel fragment exists
        // at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        showPanel(fragmentContainer);
    }

    /**
     * Shows one of the three panels and hides the others; the keyboard is put away, and only
     * the keyboard button brings it back.
     */
    private void showPanel(View panel) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), 0);
        // Exactly one of the three panels is visible afterwards.
        fragmentContainer.setVisibility(panel == fragmentContainer ? View.VISIBLE : View.GONE);
        fontList.setVisibility(panel == fontList ? View.VISIBLE : View.GONE);
        colorGrid.setVisibility(panel == colorGrid ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws the text on one line with the text view's font, colour and shadow, with a margin
     * for the shadow, then returns it to Filter. With no text it only asks for one.
     */
    public void done(View view) {
        String text = textView.getText().toString();
        // Text of only spaces counts as empty.
        if (text.trim().isEmpty()) {
            Toast.makeText(this, "Type some text first", Toast.LENGTH_SHORT).show();
            return;
        }
        // The view's paint holds its font and shadow; the colour is set on it only while drawing.
        TextPaint paint = new TextPaint(textView.getPaint());
        // The copy takes the colour, so the view's own paint is left as it was.
        paint.setColor(textView.getCurrentTextColor());
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int margin = 10;
        // Example: text measuring 180.4 with top -40 and bottom 10 gives a 200×70 bitmap.
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(text) + 2 * margin,
                metrics.bottom - metrics.top + 2 * margin, Bitmap.Config.ARGB_8888);
        // The baseline sits at margin - top (10 + 40 = 50 in the example), so the tallest glyphs
        // start at the margin.
        new Canvas(bitmap).drawText(text, margin, margin - metrics.top, paint);
        Filter.stickerBitmap = bitmap;
        // RESULT_OK tells the caller that stickerBitmap now holds the new text.
        setResult(RESULT_OK);
        finish();
    }
}
