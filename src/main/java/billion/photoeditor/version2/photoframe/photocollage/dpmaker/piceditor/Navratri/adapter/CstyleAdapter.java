/*
 * Shows each entry of a list as a thumbnail and opens the view_photo screen for the tapped one.
 * The create and bind callbacks go through createItemHolder and bindItem. The only link to the
 * next screen is the tapped index, sent as the int extra pos.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.view_photo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CstyleAdapter extends RecyclerView.Adapter<CstyleAdapter.CstyleHolder> {

    /**
     * A raw list handed straight to Glide, so each entry can be any model Glide can load, such as
     * a path, Uri or resource id.
     */
    ArrayList photos;
    Context context;


    public CstyleAdapter(Context context, ArrayList photos) {
        this.context = context;
        this.photos = photos;

    }

    @Override
    public CstyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CstyleAdapter.CstyleHolder holder, int position) {
        bindItem(holder, position);
    }

    public CstyleHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cstyle, parent, false);
        return new CstyleAdapter.CstyleHolder(view);
    }

    public void bindItem(CstyleAdapter.CstyleHolder frameHolder, final int position) {
        Glide.with(context).load(photos.get(position)).into(frameHolder.icon);
        frameHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The extra holds only the index, so the receiving screen must read the same
                // ordering of photos for pos to mean the same item. For example, tapping the third
                // row sends pos 2.
                Intent in = new Intent(context, view_photo.class);
                in.putExtra("pos", position);
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class CstyleHolder extends RecyclerView.ViewHolder {
        ImageView icon;


        public CstyleHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.frame_image);

        }
    }
}
