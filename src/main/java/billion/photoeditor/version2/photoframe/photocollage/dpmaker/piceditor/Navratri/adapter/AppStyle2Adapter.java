/*
 * Shows two promoted apps in a richer row, each with a network icon, a title, a size line and a
 * star rating, and opens an app's store page on tap. RecyclerView's create and bind callbacks go
 * through createItemHolder and bindItem, and the holder finds its four views once. Icon loads
 * toggle the shared Splash2.listLayout, which is shown after a successful load and hidden after a
 * failed one, so the last load to finish sets its state.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Splash2;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.AppInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class AppStyle2Adapter extends RecyclerView.Adapter<AppStyle2Adapter.AppStyle2Holder> {

    /**
     * Needs at least two entries, since getItemCount returns two and binding reads positions 0 and
     * 1; only those first two entries are ever shown.
     */
    ArrayList<AppInfo> apps;
    Context context;

    public AppStyle2Adapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;

    }

    @Override
    public AppStyle2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AppStyle2Holder holder, int position) {
        bindItem(holder, position);
    }

    public AppStyle2Holder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_style2, parent, false);
        return new AppStyle2Holder(view);

    }

    public void bindItem(AppStyle2Holder holder, final int position) {
        // Both listeners return false, leaving Glide to set the drawable or run its own error
        // handling after the layout visibility changes. Source caching keeps the downloaded icon
        // on disk.
        Glide.with(context).load(apps.get(position).getIconUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Splash2.listLayout.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Splash2.listLayout.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(holder.icon);
        holder.title.setText(apps.get(position).getTitle());
        // No separator is added, so a size of 12 MB shows as Size:12 MB.
        holder.size.setText("Size:" + apps.get(position).getSize());
        // The rating goes through its string form, so any value type works as long as it prints as
        // a number: 4 becomes 4.0f, while a non-numeric string throws NumberFormatException.
        holder.rating.setRating(Float.valueOf(String.valueOf(apps.get(position).getRating())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The store id joins a fixed package prefix to the entry's suffix. The bound
                // position is captured here, and each rebind installs a new listener.
                Uri uri = Uri.parse("market://details?id=billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor."
                        + apps.get(position).getPackageSuffix());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    // Fixed number of entries shown in this list
    @Override
    public int getItemCount() {
        return 2;
    }

    class AppStyle2Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title,size;
        RatingBar rating;

        public AppStyle2Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView
                    .findViewById(R.id.app_icon);
            title = (TextView) itemView.findViewById(R.id.title);
            size = (TextView) itemView.findViewById(R.id.app_size);
            rating = (RatingBar) itemView.findViewById(R.id.ratingBar);
            // Both text views are selected so that a marquee ellipsize, if the layout sets one,
            // can scroll long text.
            size.setSelected(true);
            title.setSelected(true);

        }
    }
}
