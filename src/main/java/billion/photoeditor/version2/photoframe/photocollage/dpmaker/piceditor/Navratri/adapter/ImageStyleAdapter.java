/*
 * Shows style thumbnails from an array of drawable ids. On tap, it puts the chosen style on the
 * Edit screen both as an image and as a Bitmap. Binding loads imageIds[position] into the row
 * icon, and the click writes to Edit's static styleImage and styleBitmap.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.Edit;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

import com.bumptech.glide.Glide;

public class ImageStyleAdapter extends RecyclerView.Adapter<ImageStyleAdapter.ImageStyleHolder> {

    int[] imageIds;
    Context context;


    public ImageStyleAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;

    }

    @Override
    public ImageStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageStyleHolder holder, int position) {
        bindItem(holder, position);
    }

    public ImageStyleHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates the item_style row, unlike the frame_style rows used by the frame and filter
        // lists.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false);
        return new ImageStyleHolder(view);
    }

    public void bindItem(ImageStyleHolder frameHolder, final int position) {
        Glide.with(context).load(imageIds[position]).into(frameHolder.icon);
        frameHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The resource is set first so the next line can read it back. Reversing the two
                // lines would capture the previously shown style.
                Edit.styleImage.setImageResource(imageIds[position]);
                // The cast needs a bitmap-backed resource such as a PNG or JPEG. A vector or shape
                // drawable is not a BitmapDrawable and throws ClassCastException.
                Edit.styleBitmap = ((BitmapDrawable)Edit.styleImage.getDrawable()).getBitmap();
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    class ImageStyleHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public ImageStyleHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.frame_image);

        }
    }
}
