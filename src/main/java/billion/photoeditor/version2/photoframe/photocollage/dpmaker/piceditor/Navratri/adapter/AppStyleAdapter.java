/*
 * Shows every app in the given list as a network icon and a title, and opens an app's store page
 * when its row is tapped. RecyclerView's create and bind callbacks pass through createItemHolder
 * and bindItem, and the holder keeps its two views so binding only sets content. Each icon load
 * sets the visibility of the shared Start.listLayout, showing it on success and hiding it on
 * failure, so the outcome of the last load to finish wins. An empty list makes no loads and leaves
 * the layout untouched.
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
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Start;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.AppInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class AppStyleAdapter extends RecyclerView.Adapter<AppStyleAdapter.AppStyleHolder> {

    /**
     * Unlike the fixed-count lists, the row count follows this list's size, so any length,
     * including zero, binds without index errors.
     */
    ArrayList<AppInfo> apps;
    Context context;

    public AppStyleAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;

    }

    @Override
    public AppStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AppStyleHolder holder, int position) {
        bindItem(holder, position);
    }

    public AppStyleHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_style, parent, false);
        return new AppStyleHolder(view);

    }

    public void bindItem(AppStyleHolder holder, final int position) {
        // Source caching keeps the downloaded icon on disk. Returning false from both callbacks
        // lets Glide finish setting the image or the error as normal.
        Glide.with(context).load(apps.get(position).getIconUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Start.listLayout.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Start.listLayout.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(holder.icon);
        holder.title.setText(apps.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The captured position picks the suffix appended to a fixed package prefix.
                // Rebinding a row replaces this listener with one for the new position.
                Uri uri = Uri.parse("market://details?id=billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor."
                        + apps.get(position).getPackageSuffix());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the market: scheme, startActivity throws and only a short
                    // toast is shown.
                    Toast.makeText(context, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class AppStyleHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public AppStyleHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView
                    .findViewById(R.id.app_icon);
            title = (TextView) itemView.findViewById(R.id.title);
            // Selecting the title lets a marquee ellipsize scroll it.
            title.setSelected(true);

        }
    }
}
