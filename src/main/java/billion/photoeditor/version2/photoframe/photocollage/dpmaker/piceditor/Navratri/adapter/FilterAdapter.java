/*
 * Shows overlay thumbnails from an array of drawable ids and applies the tapped overlay in the
 * Filter screen. Binding loads frameIds[position] into the row icon, and a tap passes that same
 * position to Filter.selectOverlay, then shows Filter's shared overlayView.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Filter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

import com.bumptech.glide.Glide;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    /**
     * These are resource ids, and the row count is the array length. A tap sends the index, not
     * the id.
     */
    int[] frameIds;
    Context context;


    public FilterAdapter(Context context, int[] frameIds) {
        this.context = context;
        this.frameIds = frameIds;

    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        bindItem(holder, position);
    }

    public FilterHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_style, parent, false);
        return new FilterHolder(view);
    }

    public void bindItem(FilterHolder frameHolder, final int position) {
        // Glide loads the int as a drawable resource id.
        Glide.with(context).load(frameIds[position]).into(frameHolder.icon);
        frameHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The overlay is selected first, and only then is overlayView made visible.
                // Tapping the fourth thumbnail sends position 3.
                new Filter().selectOverlay(position);
                Filter.overlayView.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        ImageView icon;


        public FilterHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.frame_image);

        }
    }
}
