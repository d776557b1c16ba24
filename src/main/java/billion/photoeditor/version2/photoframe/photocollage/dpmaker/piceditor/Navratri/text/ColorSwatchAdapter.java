/*
 * Adapter that fills one color_style swatch per color string and marks the position last given to
 * setSelected with a visible border. It behaves the same as ColorStyleAdapter: colors are fixed at
 * construction, and setSelected stores the index and forces a redraw.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

public class ColorSwatchAdapter extends BaseAdapter {

    Context context;
    String[] colors;
    /**
     * Holds the chosen index as a string; it stays empty until setSelected runs, so every border
     * starts hidden.
     */
    private String selected = "";


    public ColorSwatchAdapter(Context context, String[] colors) {

        this.context = context;
        this.colors = colors;
    }

    public void setSelected(int selected) {
        this.selected = String.valueOf(selected);
        // Without this call the border would not move until the list redrew for some other reason.
        notifyDataSetChanged();


    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.color_style, null, false);
        ImageView swatch = (ImageView) view.findViewById(R.id.imageView);
        ImageView border = (ImageView) view.findViewById(R.id.border);


        // A border shows only where the stored text equals this position, e.g. setSelected(0)
        // marks position 0 alone.
        if (selected.equals("") || !selected.equals(String.valueOf(position))) {
            border.setVisibility(View.GONE);

        } else {
            border.setVisibility(View.VISIBLE);

        }

        swatch.setBackgroundColor(Color.parseColor(colors[position]));

        return view;
    }
}
