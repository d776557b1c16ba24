/*
 * Adapter that draws one swatch per color string and shows a border only on the position last
 * passed to setSelected. The color array is fixed by the constructor; a tap handler calls
 * setSelected, which redraws the list so the border moves.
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

public class ColorStyleAdapter extends BaseAdapter {

    Context context;
    String[] colors;
    /**
     * Selected position as text; the empty string means nothing is chosen, so no border shows at
     * first.
     */
    private String selected = "";

    public ColorStyleAdapter(Context context, String[] colors) {

        this.context = context;
        this.colors = colors;
    }

    public void setSelected(int selected) {
        this.selected = String.valueOf(selected);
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


        // Example: after setSelected(3), only position 3 matches "3" and shows its border; all
        // others get GONE.
        if (selected.equals("") || !selected.equals(String.valueOf(position))) {
            border.setVisibility(View.GONE);
        } else {
            border.setVisibility(View.VISIBLE);
        }

        // Color.parseColor throws IllegalArgumentException for a string it can't parse.
        swatch.setBackgroundColor(Color.parseColor(colors[position]));


        return view;
    }
}
