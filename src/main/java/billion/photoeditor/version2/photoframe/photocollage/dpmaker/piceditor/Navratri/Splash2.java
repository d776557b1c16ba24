/*
 * Shows a hub screen with a shuffled two-column grid of promoted apps, an AdMob native ad and
 * buttons for start, share, rate, more apps and privacy. The grid is built once in onCreate from
 * several parallel string-array resources, where index i of each array describes one app, and is
 * reshuffled and re-bound on every onResume. Back does not leave directly: it opens an exit dialog
 * with a shuffled three-column grid built from a second set of arrays and an Audience Network
 * native banner. onBackPressed builds that dialog, renderBannerAd fills it once the banner loads,
 * and both read the shared exitDialog and bannerAd fields, which each back press replaces.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.AppStyle1Adapter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.AppStyle2Adapter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.AppInfo;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Collections;

public class Splash2 extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance; each onCreate overwrites it with the
     * newest activity's layout.
     */
    public static LinearLayout listLayout;
    /**
     * Set again on every back press to the layout inside the newest exit dialog.
     */
    public static LinearLayout dialogListLayout;
    Dialog exitDialog;
    /**
     * Parallel arrays read by index: entry i of names, icons, sizes and links, together with
     * ratings[i], make one AppInfo.
     */
    String[] upAppNames, exitAppNames, upAppIcons, exitAppIcons;
    /**
     * Fixed ratings paired by position with the promoted apps; index 0 gets 3.8, index 3 gets 4.1.
     */
    double[] ratings;
    String[] upAppSizes, upAppLinks, exitAppLinks;
    RecyclerView upAppRecycler;
    ArrayList<AppInfo> upAppItems;
    /**
     * Scratch reference reused by both build loops; after a loop it holds the last item built.
     */
    AppInfo currentItem;
    /**
     * Newest exit-dialog banner; the load callback compares the loaded ad with it before
     * rendering.
     */
    private NativeBannerAd bannerAd;
    private NativeAdLayout bannerAdLayout;
    private LinearLayout bannerAdView;

    @SuppressLint("WrongThread")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash2);
        // Audience Network is initialized here, before onBackPressed creates any NativeBannerAd.
        AudienceNetworkAds.initialize(this);
        this.upAppNames = getResources().getStringArray(R.array.up_app_list);
        this.upAppIcons = getResources().getStringArray(R.array.up_app_icon);
        this.exitAppNames = getResources().getStringArray(R.array.Exit_app_list);
        this.exitAppIcons = getResources().getStringArray(R.array.Exit_app_icon);
        this.upAppSizes = getResources().getStringArray(R.array.up_app_size);
        this.upAppLinks = getResources().getStringArray(R.array.up_link);
        this.exitAppLinks = getResources().getStringArray(R.array.Exit_link);
        this.ratings = new double[]{3.8d, 3.5d, 3.9d, 4.1d};
        this.upAppRecycler = (RecyclerView) findViewById(R.id.recycler);
        listLayout = (LinearLayout) findViewById(R.id.ll);
        this.upAppItems = new ArrayList();
        // For i = 0 the item takes the first name, icon, size and link and the rating 3.8; the
        // loop length comes from the names array alone.
        for (int i = 0; i < this.upAppNames.length; i++) {
            this.currentItem = new AppInfo();
            this.currentItem.setTitle(this.upAppNames[i]);
            this.currentItem.setIconUrl(this.upAppIcons[i]);
            this.currentItem.setSize(this.upAppSizes[i]);
            this.currentItem.setRating(this.ratings[i]);
            this.currentItem.setPackageSuffix(this.upAppLinks[i]);
            this.upAppItems.add(this.currentItem);
        }
        // Shuffled so the grid order differs from one launch to the next.
        Collections.shuffle(this.upAppItems);
        // Two spans, vertical orientation, not reversed.
        this.upAppRecycler.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        this.upAppRecycler.setAdapter(new AppStyle2Adapter(this, this.upAppItems));
        // The ad arrives asynchronously; the container is filled later, inside loadAdmobNative's
        // load listener.
        loadAdmobNative((LinearLayout) findViewById(R.id.adcontainer));
    }

    /**
     * Runs after onCreate on the first launch too, so the list is shuffled again then; a new
     * layout manager and adapter are set so the new order is drawn.
     */
    protected void onResume() {
        super.onResume();
        Collections.shuffle(this.upAppItems);
        this.upAppRecycler.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        this.upAppRecycler.setAdapter(new AppStyle2Adapter(this, this.upAppItems));
    }

    /**
     * Opens the Start screen with a slide animation; this activity stays on the stack, so back in
     * Start returns here.
     */
    public void Start(View view) {
        startActivity(new Intent(this, Start.class));
        overridePendingTransition(R.anim.slideleft1, R.anim.slideleft);
    }

    public void share(View view) {
        String packageName = getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared text carries the store page address built from this app's own package name.
        intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
        intent.setType("text/plain");
        startActivity(intent);
    }

    public void rate(View view) {
        // The market: scheme needs an installed store app; with none, startActivity throws and the
        // catch shows a toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }

    public void more(View view) {
        // Searches the store for the publisher named in a string resource, with the same toast
        // fallback when nothing can open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.Publisher_name)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }

    public void privacy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://policy.example/privacy"));
        startActivity(intent);
    }

    /**
     * super is not called, so back never closes the activity directly; only the dialog's yes
     * button leaves.
     */
    public void onBackPressed() {
        // A new dialog, grid and banner are created on every back press.
        this.exitDialog = new Dialog(this, R.style.Theme_Transparent);
        this.exitDialog.setContentView(R.layout.dialog);
        final TextView exitYes = (TextView) this.exitDialog.findViewById(R.id.y_exit);
        final TextView exitNo = (TextView) this.exitDialog.findViewById(R.id.n_exit);
        RecyclerView recyclerView = (RecyclerView) this.exitDialog.findViewById(R.id.app_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        dialogListLayout = (LinearLayout) this.exitDialog.findViewById(R.id.lll);
        // Exit items carry only title, icon and link; size and rating stay unset.
        ArrayList exitItems = new ArrayList();
        for (int i = 0; i < this.exitAppNames.length; i++) {
            this.currentItem = new AppInfo();
            this.currentItem.setTitle(this.exitAppNames[i]);
            this.currentItem.setIconUrl(this.exitAppIcons[i]);
            this.currentItem.setPackageSuffix(this.exitAppLinks[i]);
            exitItems.add(this.currentItem);
        }
        Collections.shuffle(exitItems);
        // AppStyle1Adapter draws the exit grid, while the main grid uses AppStyle2Adapter.
        recyclerView.setAdapter(new AppStyle1Adapter(this, exitItems));
        // The unit id comes from a string resource; concatenating with an empty string just yields
        // the same text.
        this.bannerAd = new NativeBannerAd(this, "" + getResources().getString(R.string.Fb_Banner1));
        this.bannerAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // Rendering waits for onAdLoaded; the ad container lives inside exitDialog, so the
                // dialog must already exist when this fires. Only the newest back press's ad
                // renders, because the container belongs to its dialog.
                if (Splash2.this.bannerAd == ad) {
                    Splash2.this.renderBannerAd(Splash2.this.bannerAd);
                }
            }

            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Native ad impression logged!");
            }
        });
        // Loading is asynchronous, so the dialog is shown below while the banner is still loading.
        this.bannerAd.loadAd();
        exitYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismissing before leaving releases the dialog window before the activity
                // finishes.
                Splash2.this.exitDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // The home screen opens in its own task before this activity finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Splash2.this.startActivity(intent);
                Splash2.this.finish();
            }
        });
        exitNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Splash2.this.exitDialog.dismiss();
            }
        });
        // Shown last, after the grid, banner request and both button listeners are in place.
        this.exitDialog.show();
    }

    /**
     * Fills the exit dialog's banner container with a freshly inflated ad unit and registers it
     * with the SDK. unregisterView first releases any views the ad was registered with earlier.
     * Only the title and button are passed as clickable; the icon view is handed over separately
     * so the SDK draws the ad icon.
     */
    private void renderBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        // Looked up in the current exitDialog, so it renders into whichever dialog the newest back
        // press created.
        this.bannerAdLayout = (NativeAdLayout) this.exitDialog.findViewById(R.id.native_banner_ad_container);
        this.bannerAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, this.bannerAdLayout, false);
        // addView appends without clearing the container first.
        this.bannerAdLayout.addView(this.bannerAdView);
        RelativeLayout adChoicesContainer = (RelativeLayout) this.bannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, this.bannerAdLayout);
        // Cleared before adding so the ad choices container holds only the one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView titleView = (TextView) this.bannerAdView.findViewById(R.id.native_ad_title);
        TextView socialContextView = (TextView) this.bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelView = (TextView) this.bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = (AdIconView) this.bannerAdView.findViewById(R.id.native_icon_view);
        Button button = (Button) this.bannerAdView.findViewById(R.id.native_ad_call_to_action);
        button.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space so the row layout does not shift.
        button.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(nativeBannerAd.getAdvertiserName());
        socialContextView.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabelView.setText(nativeBannerAd.getSponsoredTranslation());
        ArrayList clickableViews = new ArrayList();
        clickableViews.add(titleView);
        clickableViews.add(button);
        // Registration comes after all text is set, so the SDK links clicks and impressions to a
        // filled view.
        nativeBannerAd.registerViewForInteraction(this.bannerAdView, adIconView, clickableViews);
    }

    /**
     * Requests one AdMob native ad and, when it loads, builds a UnifiedNativeAdView, binds each
     * asset to its view and puts that view in the given container. Failures are only logged, so
     * the container keeps whatever it already held.
     */
    public void loadAdmobNative(final LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.Admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Inflated with no parent; it is attached to the container at the end of the
                // listener.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) Splash2.this.getLayoutInflater().inflate(R.layout.ad_unified, null);
                VideoController videoController = unifiedNativeAd.getVideoController();
                // The callback only calls super, so a video ending triggers nothing here.
                videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
                ImageView imageView = (ImageView) unifiedNativeAdView.findViewById(R.id.ad_image);
                // Video ads take the MediaView and static ads the ImageView; the unused one is set
                // to GONE so it takes no space.
                if (videoController.hasVideoContent()) {
                    unifiedNativeAdView.setMediaView(mediaView);
                    imageView.setVisibility(View.GONE);
                    mediaView.setVisibility(View.VISIBLE);
                } else {
                    unifiedNativeAdView.setImageView(imageView);
                    mediaView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // Static ads show only the first image from the ad's image list.
                    imageView.setImageDrawable(unifiedNativeAd.getImages().get(0).getDrawable());
                }
                // Each set*View call registers a child with the ad view; the get*View calls below
                // return these same views for filling.
                unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
                unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
                unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
                unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
                unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
                unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
                unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
                unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                // Optional assets are hidden when absent: the icon uses GONE, while price, store,
                // stars and advertiser use INVISIBLE so the layout keeps its shape.
                if (unifiedNativeAd.getIcon() == null) {
                    unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                    unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.getPrice() == null) {
                    unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }
                if (unifiedNativeAd.getStore() == null) {
                    unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                }
                if (unifiedNativeAd.getStarRating() == null) {
                    unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.getAdvertiser() == null) {
                    unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Called after all asset views are registered and filled so the SDK binds the ad
                // to the finished view.
                unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                if (linearLayout != null) {
                    // Old content is removed so the container holds only the newest ad.
                    linearLayout.removeAllViews();
                }
                linearLayout.addView(unifiedNativeAdView);
            }
        });
        // Default video options, passed to the loader through NativeAdOptions.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only the numeric error code is logged; nothing is shown to the user.
                Log.e("Ad native int load :", "" + errorCode);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
