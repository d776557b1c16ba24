/*
 * RecyclerView adapter that lists fonts as sample text drawn in each font; tapping a row applies
 * that font to tab.textView. onCreateViewHolder and onBindViewHolder only delegate to
 * createItemViewHolder and bindViewHolder, which do the inflating and font loading.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter {


    private List<FontItem> fonts;
    private Context context;


    public FontAdapter(Context context, List<FontItem> fonts) {
        this.fonts = fonts;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made.
        bindViewHolder((FontViewHolder) holder, position);
    }


    class FontViewHolder extends RecyclerView.ViewHolder {
        TextView sampleText;

        FontViewHolder(View itemView) {
            super(itemView);
            sampleText = (TextView) itemView.findViewById(R.id.textview);

        }
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }


    public FontAdapter.FontViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates f_style against the parent for layout params but does not attach it, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_style, parent, false);
        return new FontAdapter.FontViewHolder(view);
    }

    public void bindViewHolder(final FontAdapter.FontViewHolder holder, final int position) {
        // The font path is read relative to the app's assets folder, and a new Typeface is built
        // on every bind.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fonts.get(position).getFontPath());
        holder.sampleText.setTypeface(tf);
        holder.sampleText.setText("Navratri Photo Editor");
        // The listener captures position at bind time; a click rebuilds the Typeface from the same
        // asset rather than reusing tf.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), fonts.get(position).getFontPath());
                tab.textView.setTypeface(tf);
            }
        });
    }


}
