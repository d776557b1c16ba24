/*
 * Shows frame thumbnails from an array of drawable ids and puts the tapped frame onto the Edit
 * screen. Binding loads frameIds[position] into the row icon. A tap sets Edit's shared frameImage
 * to that id and updates Edit's static selection flags.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Edit;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

import com.bumptech.glide.Glide;

public class FrameStyleAdapter extends RecyclerView.Adapter<FrameStyleAdapter.FrameStyleHolder> {

    /**
     * Drawable resource ids; the row count is the array length, and position indexes the array
     * directly.
     */
    int[] frameIds;
    Context context;


    public FrameStyleAdapter(Context context, int[] frameIds) {
        this.context = context;
        this.frameIds = frameIds;

    }

    @Override
    public FrameStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FrameStyleHolder holder, int position) {
        bindItem(holder, position);
    }

    public FrameStyleHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_style, parent, false);
        return new FrameStyleHolder(view);
    }

    public void bindItem(FrameStyleHolder frameHolder, final int position) {
        Glide.with(context).load(frameIds[position]).into(frameHolder.icon);
        frameHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The frame is set straight from the resource id, so the full drawable is used
                // rather than the Glide thumbnail.
                Edit.frameImage.setImageResource(frameIds[position]);
                // Clearing the two option flags and then setting frameSelected leaves the frame as
                // the only one of these three modes set.
                Edit.firstOptionSelected = false;
                Edit.secondOptionSelected = false;
                Edit.frameSelected = true;

            }
        });
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    class FrameStyleHolder extends RecyclerView.ViewHolder {
        ImageView icon;


        public FrameStyleHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.frame_image);

        }
    }
}
