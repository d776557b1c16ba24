/*
 * Lists six promoted apps, each as a network icon plus a title, and opens an app's store page when
 * its row is tapped. RecyclerView's create and bind callbacks hand off to createItemHolder and
 * bindItem, and the holder looks up its two views once so each bind only sets content. Each icon
 * load also sets the shared Splash2.dialogListLayout: a loaded icon shows it and a failed one
 * hides it, so whichever load finishes last decides its visibility.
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
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Splash2;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.AppInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class AppStyle1Adapter extends RecyclerView.Adapter<AppStyle1Adapter.AppStyle1Holder> {

    /**
     * Must hold at least six entries: getItemCount reports six, so bindItem asks for positions 0
     * to 5, and a shorter list throws IndexOutOfBoundsException.
     */
    ArrayList<AppInfo> apps;
    Context context;

    public AppStyle1Adapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;

    }

    @Override
    public AppStyle1Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AppStyle1Holder holder, int position) {
        bindItem(holder, position);
    }

    public AppStyle1Holder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_style1, parent, false);
        return new AppStyle1Holder(view);

    }

    public void bindItem(AppStyle1Holder holder, final int position) {
        // Source caching keeps the downloaded original on disk for later binds. Both listener
        // methods return false, so Glide still sets the image or handles the error itself.
        Glide.with(context).load(apps.get(position).getIconUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Splash2.dialogListLayout.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Splash2.dialogListLayout.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(holder.icon);
        holder.title.setText(apps.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The store id is a fixed package prefix plus this entry's suffix, taken from the
                // position captured when the row was bound.
                Uri uri = Uri.parse("market://details?id=billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor."
                        + apps.get(position).getPackageSuffix());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Thrown when nothing on the device handles the market: scheme; a toast is
                    // shown instead of a crash.
                    Toast.makeText(context, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    // Fixed number of entries shown in this list
    @Override
    public int getItemCount() {
        return 6;
    }

    class AppStyle1Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public AppStyle1Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView
                    .findViewById(R.id.app_icon);
            title = (TextView) itemView.findViewById(R.id.title);
            // Selecting the TextView lets a marquee ellipsize scroll long titles, if the layout
            // sets one.
            title.setSelected(true);

        }
    }
}
