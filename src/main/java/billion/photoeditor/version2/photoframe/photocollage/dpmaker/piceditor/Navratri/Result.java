/*
 * Shows the finished image held in ImageHolder.resultBitmap together with its saved file path, and
 * offers sharing through a chooser or directly to a named app. Each share method turns the path
 * from the "path" extra into a content Uri through the app's FileProvider, while the preview and
 * the full-screen dialog both show the in-memory bitmap. onCreate requests a Facebook native ad,
 * and populateNativeAd fills it in when it loads; the image dialog loads its own AdMob banner.
 * Back and the home handler both open Start and finish this screen.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.ImageHolder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Result extends android.support.v7.app.AppCompatActivity {

    /**
     * Filled from the shared bitmap rather than read from imagePath.
     */
    ImageView previewImage;
    /**
     * Absolute file path from the launching intent; every share method builds its Uri from it.
     */
    String imagePath;
    private NativeAdLayout adContainer;
    private LinearLayout adContainerView;
    /**
     * The current ad request; onAdLoaded compares against it so callbacks for any other ad are
     * ignored.
     */
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Initializes the Audience Network SDK before loadNativeAd makes its request below.
        AudienceNetworkAds.initialize(this);
        previewImage = (ImageView) findViewById(R.id.result_img);

        // getExtras() is dereferenced directly, so the launching intent must carry extras that
        // include a "path" string.
        imagePath = getIntent().getExtras().getString("path");

        // The bitmap comes from a static holder, so the screen that opened this one must have set
        // it.
        previewImage.setImageBitmap(ImageHolder.resultBitmap);

        TextView title = (TextView) findViewById(R.id.title);
        // Custom title font loaded from the app's assets.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/f2.ttf");
        title.setTypeface(face);

        TextView txtPath = (TextView) findViewById(R.id.tvpath);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/f1.ttf");
        loadNativeAd();

        txtPath.setText(imagePath);

    }

    /**
     * Click handler bound from the layout; it reuses the Back behaviour.
     */
    public void home(View view) {
        onBackPressed();
    }

    /**
     * Back opens Start instead of popping the stack, finish removes this screen, and the
     * transition override applies to that exit.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Result.this, Start.class);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.s1, R.anim.s2);
    }

    /**
     * Generic share: the chooser lists every app that accepts an image, and request code 1 is not
     * read back in this class.
     */
    public void more(View view) {
        File file = new File(imagePath);
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared in the manifest; a path outside the provider's configured roots makes
        // getUriForFile throw.
        Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
                getPackageName() + ".fileprovider", file);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivityForResult(Intent.createChooser(sharingIntent, "Share Photo Using"), 1);
    }

    /**
     * Targets the WhatsApp package directly; if it is not installed, startActivity throws
     * ActivityNotFoundException and a toast is shown instead.
     */
    public void whatsapp(View view) {
        File file = new File(imagePath);
        Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
                getPackageName() + ".fileprovider", file);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setPackage("com.whatsapp");
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Grants the receiving app temporary read access to the content Uri.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(sharingIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Result.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as the WhatsApp share, aimed at the Facebook app package.
     */
    public void facebook(View view) {
        File file = new File(imagePath);
        Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
                getPackageName() + ".fileprovider", file);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setPackage("com.facebook.katana");
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(sharingIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Result.this, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as the WhatsApp share, aimed at the Instagram app package.
     */
    public void instagram(View view) {
        File file = new File(imagePath);
        Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
                getPackageName() + ".fileprovider", file);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setPackage("com.instagram.android");
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(sharingIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Result.this, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a transparent-themed dialog that shows the result bitmap, with an AdMob banner taken
     * from the dialog layout.
     */
    public void image(View view) {
        Dialog dialog = new Dialog(Result.this, R.style.Theme_Transparent);
        dialog.setContentView(R.layout.dalog_image);
        ImageView img = (ImageView) dialog.findViewById(R.id.photoshow);

        AdView adMobView = (AdView) dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only onAdLoaded logs; all other banner events are ignored.
        adMobView.loadAd(adRequest);
        adMobView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "Banner Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });

        // Same shared bitmap as the preview on the main screen.
        img.setImageBitmap(ImageHolder.resultBitmap);


        dialog.show();
    }
    /**
     * Requests a native ad; the listener passes it to populateNativeAd only when it is still the
     * current request.
     */
    private void loadNativeAd() {

        // Instantiate a NativeAd object.
        nativeAd = new com.facebook.ads.NativeAd(this, "" + this.getResources().getString(R.string.Fb_Native1));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Populate the Native Ad Template
                populateNativeAd(nativeAd);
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

        nativeAd.loadAd();

    }

    /**
     * Builds the ad unit inside native_ad_container and registers it; runs once for each
     * successful load.
     */
    private void populateNativeAd(NativeAd ad) {


        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Result.this);
        // Inflate the Ad view.
        adContainerView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adContainer, false);
        adContainer.addView(adContainerView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);

        // adChoicesContainer above is looked up on the activity rather than inside the inflated
        // unit, so it resolves to the first view with that id in the whole window.
        AdOptionsView adOptionsView = new AdOptionsView(Result.this, ad, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        AdIconView nativeAdIcon = adContainerView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainerView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainerView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainerView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainerView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainerView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainerView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Only the title and the call-to-action button are wired for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media view shows the ad's main creative and the icon view its icon.
        ad.registerViewForInteraction(
                adContainerView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }
}
