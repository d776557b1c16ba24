/*
 * Shows an onboarding pager with a row of page-indicator dots and a Next button, and loads a
 * Facebook Audience Network native banner into a container on the same screen. onCreate starts the
 * ad request first, then wires up the pager, the dots and the button. The ad listener calls
 * populateBannerAd once the ad arrives. slideLayouts is the shared count that the dots, the button
 * label and the end-of-pager check all read, so it must be set before updateDots first runs.
 * Pressing Next while the pager is on the last index calls openStart, which replaces this screen
 * with Start.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.VideoPagerAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class Help extends android.support.v7.app.AppCompatActivity {
    private ViewPager viewPager;

    /**
     * Holds one dot view per slide; updateDots clears and refills it on every page change.
     */
    private LinearLayout dotsLayout;

    private Button nextButton;

    private SlideAdapter adapter;

    /**
     * Layout ids of the slides; its length drives the dot count, the Next/Start label switch and
     * the end test in the Next handler.
     */
    private int[] slideLayouts;
    /**
     * Rebuilt on every updateDots call, so its entries are only valid until the next page change.
     */
    private TextView[] dots;
    private LinearLayout nativeAdView;
    private NativeAdLayout adContainer;
    /**
     * Kept as a field so the listener callbacks can hand the same instance to populateBannerAd.
     */
    private com.facebook.ads.NativeBannerAd bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        bannerAd = new NativeBannerAd(Help.this, "" + this.getResources().getString(R.string.Fb_Banner1));

        // The listener is attached before loadAd is called, so the result of this request reaches
        // these callbacks.
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            // A failure only logs; the banner container stays empty and the pager works as normal.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // Populate the Native Ad Template
                populateBannerAd(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG", "Native ad impression logged!");
            }
        });
        // The request runs in the background; onCreate carries on building the pager without
        // waiting for it.
        bannerAd.loadAd();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        nextButton = (Button) findViewById(R.id.btn_next);

        // Three slide layouts, so valid indices are 0 to 2 and index 2 is treated as the last
        // page.
        slideLayouts = new int[]{R.layout.welcome_slide1,
                R.layout.welcome_slide2, R.layout.welcome_slide4};

        // Draws the initial dots with page 0 highlighted, before any page-change event has fired.
        updateDots(0);

        adapter = new SlideAdapter();
        // The pager's pages come from VideoPagerAdapter, while the dot row and the Next end test
        // count slideLayouts.
        VideoPagerAdapter videoPagerAdapter = new VideoPagerAdapter(this);
        viewPager.setAdapter(videoPagerAdapter);

        viewPager.addOnPageChangeListener(pageListener);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on page 1 next is 2, which is below the length 3, so the pager moves to
                // page 2; on page 2 next is 3, so openStart runs instead.
                int next = getOffsetPosition(1);
                if (next < slideLayouts.length) {
                    viewPager.setCurrentItem(next);
                } else {
                    openStart();
                }
            }
        });

    }

    /**
     * Rebuilds the whole dot row for the given page index; currentPage must be a valid index into
     * both color arrays and into slideLayouts.
     */
    private void updateDots(int currentPage) {
        dots = new TextView[slideLayouts.length];

        // Both color arrays are indexed by page, so each page can have its own active and inactive
        // dot color.
        int[] activeDotsColor = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveDotsColor = getResources().getIntArray(R.array.array_dot_inactive);

        // Clearing first keeps dots from piling up across repeated calls.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(30);
            // Every dot starts in the current page's inactive color; the step below recolors the
            // one selected dot.
            dots[i].setTextColor(inactiveDotsColor[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards an empty slide list, where there would be no dot to highlight.
        if (dots.length > 0)
            dots[currentPage].setTextColor(activeDotsColor[currentPage]);

    }

    /**
     * Keeps the dot row and the button label in step with the visible page, whether it was reached
     * by swiping or by Next.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // On the last page (index 2 of 3) the button reads Start, matching the Next handler,
            // which calls openStart from there.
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
     * Returns the index offset steps from the current page without a range check; the caller
     * compares it to slideLayouts.length.
     */
    private int getOffsetPosition(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    /**
     * Inflates each slide on demand. The returned view is its own key, which the identity check in
     * isViewFromObject relies on.
     */
    public class SlideAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // attachToRoot is false because the view is added explicitly on the next line, since
            // the pager expects instantiateItem itself to attach the page.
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
            // Removes the same view that instantiateItem returned as the page key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Start is opened and this activity finished, so Back from Start does not return to the help
     * pager.
     */
    private void openStart() {
        Intent i = new Intent(Help.this, Start.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onresult", "yes");
        // Only request code 205 with non-null data is handled; the content Uri is passed to Start
        // as a string extra named "uri", and String.valueOf turns a null Uri into the text "null".
        if (data != null) {
            if (requestCode == 205) {
                Uri imageUri = data.getData();
                Intent intent = new Intent(this, Start.class);
                intent.putExtra("uri", String.valueOf(imageUri));
                startActivity(intent);
            }
        }
    }
    /**
     * Builds the banner view from the loaded ad and registers it for interaction; called from
     * onAdLoaded.
     */
    private void populateBannerAd(NativeBannerAd ad) {

        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Help.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
        // Each call inflates a fresh unit and adds it to the container without removing earlier
        // ones.
        adContainer.addView(nativeAdView);



        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);

        // The options view is built against the outer ad layout and placed first in the unit's
        // choices slot, which is cleared beforehand so only one is shown.
        AdOptionsView adOptionsView = new AdOptionsView(Help.this, ad, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);

        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // When there is no call to action the button is INVISIBLE rather than GONE, so it still
        // takes up its space in the layout.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable; taps elsewhere
        // in the unit are not sent to the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole unit for impression and click tracking, with the icon view showing
        // the ad's icon.
        ad.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }
}
