/*
 * Runs the same slide pager, dot row and Next button as the help screen, but is meant for first
 * launch as tracked by SessionPrefs. When the stored flag says the intro was already seen, or the
 * user presses Next on the last page, finishWithResult records the intro as seen, returns
 * RESULT_OK to the caller and finishes. onCreate wires the pager, dots and button, and the page
 * listener updates the dots and the label on each page change.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.VideoPagerAdapter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.crop.FreeCropActivity;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.SessionPrefs;

public class MainActivity extends android.support.v7.app.AppCompatActivity {

    private ViewPager viewPager;

    private LinearLayout dotsLayout;

    private Button nextButton;

    /**
     * Persists the first-launch flag that decides whether the intro is shown.
     */
    private SessionPrefs sessionPrefs;

    private int[] slideLayouts;

    private SlideAdapter adapter;

    private TextView[] dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sessionPrefs = new SessionPrefs(this);
        // A returning user is sent straight back with RESULT_OK; there is no return here, so
        // onCreate still runs the rest of the setup.
        if (!sessionPrefs.isFirstLaunch()) {
            finishWithResult();
            finish();
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        nextButton = (Button) findViewById(R.id.btn_next);

        // Three slides, so index 2 is the last one, and pressing Next there ends the intro.
        slideLayouts = new int[]{R.layout.welcome_slide1,
                R.layout.welcome_slide2, R.layout.welcome_slide4};

        updateDots(0);

        adapter = new SlideAdapter();
        VideoPagerAdapter videoPagerAdapter = new VideoPagerAdapter(this);
        viewPager.setAdapter(videoPagerAdapter);

        viewPager.addOnPageChangeListener(pageListener);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page 2, next is 3, which equals the length, so the intro is completed
                // instead of paging.
                int next = getOffsetPosition(1);
                if (next < slideLayouts.length) {
                    viewPager.setCurrentItem(next);
                } else {
                    finishWithResult();
                }
            }
        });


    }

    /**
     * Same dot logic as the help screen: every dot gets the current page's inactive color, then
     * the selected dot gets its active color, and currentPage must index both color arrays.
     */
    private void updateDots(int currentPage) {
        dots = new TextView[slideLayouts.length];

        int[] activeDotsColor = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveDotsColor = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(30);
            dots[i].setTextColor(inactiveDotsColor[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(activeDotsColor[currentPage]);

    }

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The label switches to Start on the last index so the button matches what the Next
            // handler will do there.
            updateDots(position);
            if (position == slideLayouts.length - 1) {
                nextButton.setText(getString(R.string.start));
            } else {
                nextButton.setText(getString(R.string.next));
            }

        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };

    /**
     * No bounds check; the click handler decides between paging and finishing.
     */
    private int getOffsetPosition(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    public class SlideAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView(view);

            return view;
        }


        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    /**
     * Clears the first-launch flag before setting the result, so the next launch takes the early
     * exit in onCreate.
     */
    private void finishWithResult() {
        sessionPrefs.setFirstLaunch(false);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onresult", "yes");
        if (data != null) {
            // Only request 205 with data is handled; the Uri is forwarded to FreeCropActivity as
            // the string extra "uri", and this activity stays open underneath.
            if (requestCode == 205) {
                Uri imageUri = data.getData();
                Intent intent = new Intent(this, FreeCropActivity.class);
                intent.putExtra("uri", String.valueOf(imageUri));
                startActivity(intent);
            }
        }
    }

}
