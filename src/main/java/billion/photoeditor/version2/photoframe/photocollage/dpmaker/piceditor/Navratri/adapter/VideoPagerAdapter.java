package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.R;

/**
 * Pages come from VideoPage in enum order. Page count and titles both follow the order of
 * VideoPage.values().
 */
public class VideoPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * One flag shared by every page. Pausing on one page leaves later pages treated as paused
     * until the next toggle.
     */
    boolean playing = true;

    public VideoPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public Object instantiateItem(ViewGroup collection, int position) {

        // The position indexes VideoPage.values() directly, so positions must stay below the enum
        // size.
        VideoPage type = VideoPage.values()[position];
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(type.getLayoutResId(),
                collection, false);
        final VideoView videoView = (VideoView) layout.findViewById(R.id.video);
        final ImageView playButton = (ImageView) layout.findViewById(R.id.play);
        // The play button is shown only while paused. It starts hidden because the video starts
        // playing at once.
        playButton.setVisibility(View.INVISIBLE);
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (playing) {
                    playButton.setVisibility(View.VISIBLE);
                    videoView.pause();
                    playing = false;
                } else {
                    playButton.setVisibility(View.INVISIBLE);
                    playing = true;
                    videoView.start();
                }

            }
        });

        // Any touch toggles playback, including move and up events. Returning false leaves the
        // event to the VideoView's own handling.
        videoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (playing) {
                    playButton.setVisibility(View.VISIBLE);
                    videoView.pause();
                    playing = false;
                } else {
                    playButton.setVisibility(View.INVISIBLE);
                    playing = true;
                    videoView.start();
                }
                return false;
            }
        });
        // Raw video resource ids for the first three pages
        if (position == 0) {
            videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/2131689472"));
            videoView.start();
        } else if (position == 1) {
            videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/2131689473"));
            videoView.start();
        } else if (position == 2) {
            videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/2131689474"));
            videoView.start();
        }

        // The pager needs the view added here. The same view is returned as the key that
        // isViewFromObject compares.
        collection.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return VideoPage.values().length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page object is the layout itself, so identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        VideoPage tutorial = VideoPage.values()[position];
        return context.getString(tutorial.getTitleResId());
    }

}
