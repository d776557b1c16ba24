/*
 * Shows sticker thumbnails from a list of drawable ids and adds the tapped sticker in the Filter
 * screen. Binding loads items.get(position) into the row icon, and a tap passes that item, cast to
 * Integer, to Filter.addSticker.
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

import java.util.ArrayList;

public class FilterIdAdapter extends RecyclerView.Adapter<FilterIdAdapter.FilterIdHolder> {

    /**
     * This field is static, so it is shared by every instance: building a new adapter replaces the
     * list that all earlier instances read, in both binding and clicks.
     */
    public static ArrayList items;
    Context context;


    public FilterIdAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public FilterIdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FilterIdHolder holder, int position) {
        bindItem(holder, position);
    }

    public FilterIdHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_style, parent, false);
        return new FilterIdHolder(view);
    }

    public void bindItem(FilterIdHolder frameHolder, final int position) {
        // Glide treats an Integer model as a resource id.
        Glide.with(context).load(items.get(position)).into(frameHolder.icon);
        frameHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Entries must be Integer resource ids, because any other type throws
                // ClassCastException here on tap. Unlike the overlay list, this passes the id
                // itself, not the position.
                new Filter().addSticker((Integer) items.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FilterIdHolder extends RecyclerView.ViewHolder {
        ImageView icon;


        public FilterIdHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.frame_image);

        }
    }
}
