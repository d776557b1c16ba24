/*
 * Pages through videos bundled as raw resources, one page per VideoPage constant, each with its
 * own tap-to-pause toggle. instantiateItem inflates the page layout named by the constant, wires
 * the play button and the video surface to the same pause and resume toggle, and starts the page's
 * video. setPrimaryItem then pauses every built page except the one in view, and destroyItem drops
 * pages the pager no longer keeps. A page's play state lives only in its play button's visibility,
 * so there is no separate state to keep in step.
 */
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

public class VideoPagerAdapter extends PagerAdapter {

    private Context context;

    public VideoPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public Object instantiateItem(ViewGroup collection, int position) {

        // The position doubles as the enum ordinal, which stays in range because getCount is the
        // number of constants.
        VideoPage type = VideoPage.values()[position];
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(type.getLayoutResId(),
                collection, false);
        final VideoView videoView = (VideoView) layout.findViewById(R.id.video);
        final ImageView playButton = (ImageView) layout.findViewById(R.id.play);
        // The play button is shown only while paused, so it holds each page's own play state. It
        // starts hidden because the video starts playing at once.
        playButton.setVisibility(View.INVISIBLE);
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (playButton.getVisibility() != View.VISIBLE) {
                    playButton.setVisibility(View.VISIBLE);
                    videoView.pause();
                } else {
                    playButton.setVisibility(View.INVISIBLE);
                    videoView.start();
                }

            }
        });

        videoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // This is the same toggle as the play button, so a touch anywhere on the video
                // pauses or resumes it. Returning false leaves the event unconsumed, so the view's
                // own handling still runs.
                if (playButton.getVisibility() != View.VISIBLE) {
                    playButton.setVisibility(View.VISIBLE);
                    videoView.pause();
                } else {
                    playButton.setVisibility(View.INVISIBLE);
                    videoView.start();
                }
                return false;
            }
        });
        // Raw video resource ids for the first three pages
        if (position == 0) {
            // An android.resource URI names a raw resource by the app's package name and the
            // resource id, here the id of video1.
            videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.video1));
            videoView.start();
        } else if (position == 1) {
            videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.video2));
            videoView.start();
        } else if (position == 2) {
            videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.video3));
            videoView.start();
        }

        // Pages at positions past 2 reach this point with no video URI set, so they show no video.
        collection.addView(layout);

        return layout;
    }

    /**
     * Only the page in view plays: the pager also builds the pages beside it, whose videos are
     * paused here. A page the user paused stays paused when it comes back into view.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        for (int i = 0; i < container.getChildCount(); i++) {
            View page = container.getChildAt(i);
            VideoView videoView = (VideoView) page.findViewById(R.id.video);
            // The object is the layout returned by instantiateItem, so an identity comparison
            // finds the current page, as in isViewFromObject. With pages 0 and 1 built and page 1
            // in view, page 0 is paused, and page 1 plays unless its play button is showing.
            if (page == object && page.findViewById(R.id.play).getVisibility() != View.VISIBLE) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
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
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        VideoPage tutorial = VideoPage.values()[position];
        return context.getString(tutorial.getTitleResId());
    }

}
