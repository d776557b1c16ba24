/*
 * Shows a start screen with a horizontal row of promoted apps, buttons for gallery, creations,
 * help and more apps, and three ads. The gallery path is a chain of results: MainActivity under
 * code 200, then, on success, the system image picker under code 201, then, on success,
 * FreeCropActivity with the picked URI as a string. Storage access gates gallery and creations
 * through hasStoragePermission, which onCreate sets once and which becomes true only on a granted
 * result. Without it, requestStoragePermissions shows a guide dialog whose confirm button starts
 * the system request under code 1. The AdMob interstitial is shown on opening creations, the
 * Audience Network interstitial after a pick, and the native ad renders as soon as it loads.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.adapter.AppStyleAdapter;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.crop.FreeCropActivity;
import billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util.AppInfo;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Start extends AppCompatActivity {
    /**
     * Static, so each onCreate overwrites it with the newest activity's layout.
     */
    public static LinearLayout listLayout;
    /**
     * Read by gallery and creation; only onCreate and a granted permission result change it.
     */
    boolean hasStoragePermission;
    String[] startAppNames, startAppIcons, startLinks;
    RecyclerView startRecycler;
    ArrayList<AppInfo> startItems;
    AppInfo currentItem;
    /**
     * Fully qualified to keep it apart from the imported Audience Network InterstitialAd type.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private InterstitialAd fbInterstitial;
    private NativeAd fbNativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Last URI picked in the image picker; it is passed on to the crop screen as a string.
     */
    private Uri selectedUri;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        // Loading starts at creation so the ad may be ready by the time creation() calls show.
        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        this.adMobInterstitial.setAdUnitId(getResources().getString(R.string.Admob_Interstitial));
        this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        loadNativeAd();
        // Created here; its listener and loadAd are set at the end of onCreate.
        this.fbInterstitial = new InterstitialAd(this, "" + getResources().getString(R.string.Fb_Interstial1));

        this.startAppNames = getResources().getStringArray(R.array.start_app_list);
        this.startAppIcons = getResources().getStringArray(R.array.start_app_icon);
        this.startLinks = getResources().getStringArray(R.array.start_link);
        listLayout = (LinearLayout) findViewById(R.id.ll);
        this.startItems = new ArrayList();
        // Entry i of each of the three arrays makes one item; the loop length comes from the names
        // array.
        for (int i = 0; i < this.startAppNames.length; i++) {
            this.currentItem = new AppInfo();
            this.currentItem.setTitle(this.startAppNames[i]);
            this.currentItem.setIconUrl(this.startAppIcons[i]);
            this.currentItem.setPackageSuffix(this.startLinks[i]);
            this.startItems.add(this.currentItem);
        }
        this.startRecycler = (RecyclerView) findViewById(R.id.recycler);
        this.startRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.startRecycler.setAdapter(new AppStyleAdapter(this, this.startItems));
        // The flag becomes false only when both read and write are denied; holding either one
        // counts as permitted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            this.hasStoragePermission = false;
        } else {
            this.hasStoragePermission = true;
        }

        // The listener only logs; the ad is shown from onActivityResult, and only if it has
        // loaded.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TAG", "Interstitial ad displayed.");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "Interstitial ad dismissed.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Interstitial ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        };

        this.fbInterstitial.setAdListener(interstitialAdListener);
        this.fbInterstitial.loadAd();
    }

    /**
     * Reshuffles the row on every return to this screen; the layout manager from onCreate is kept
     * and only a new adapter is set.
     */
    protected void onResume() {
        super.onResume();
        Collections.shuffle(this.startItems);
        this.startRecycler.setAdapter(new AppStyleAdapter(this, this.startItems));
    }

    /**
     * Without the flag on a device below M, no request is made and the tap does nothing.
     */
    public void gallery(View view) {
        Log.e("Tag", String.valueOf(this.hasStoragePermission));
        if (!this.hasStoragePermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestStoragePermissions();
            }
        } else {
            // Code 200 marks the MainActivity step; only its RESULT_OK leads on to the picker.
            startActivityForResult(new Intent(this, MainActivity.class), 200);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A success from MainActivity opens the system gallery picker for external images under
        // code 201.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 201);
        }
        // Code 201 is the picker result. A cancelled pick (any result but RESULT_OK, or a null
        // intent) does nothing; the crop screen gets the URI as a string extra.
        if (intent != null && requestCode == 201 && resultCode == RESULT_OK) {
            this.selectedUri = intent.getData();
            Intent cropIntent = new Intent(this, FreeCropActivity.class);
            cropIntent.putExtra("uri", String.valueOf(this.selectedUri));
            startActivity(cropIntent);
            // The crop screen is started first, then the interstitial is shown only if it has
            // finished loading.
            if (this.fbInterstitial.isAdLoaded()) {
                this.fbInterstitial.show();
            }
        }
    }

    /**
     * Same permission gate as gallery; with the flag set it opens the creations screen with a
     * slide animation and calls show on the AdMob interstitial.
     */
    public void creation(View view) {
        if (!this.hasStoragePermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestStoragePermissions();
            }
        } else {
            startActivity(new Intent(this, Creation.class));
            overridePendingTransition(R.anim.slideleft1, R.anim.slideleft);
            this.adMobInterstitial.show();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The exit animation is set after finishing, so it applies to this close.
        overridePendingTransition(R.anim.s1, R.anim.s2);
    }

    public void help(View view) {
        startActivity(new Intent(this, Help.class));
    }

    /**
     * Creates the native ad and starts an asynchronous load; the listener renders it only if the
     * loaded ad is still the one held in fbNativeAd.
     */
    private void loadNativeAd() {
        this.fbNativeAd = new NativeAd(this, "" + getResources().getString(R.string.Fb_Native1));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                Log.e("TAG Native", "Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("TAG Native", "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.d("TAG Native", "Native ad is loaded and ready to be displayed!");
                if (Start.this.fbNativeAd != null && Start.this.fbNativeAd == ad) {
                    Start.this.renderNativeAd(Start.this.fbNativeAd);
                }
            }

            public void onAdClicked(Ad ad) {
                Log.d("TAG Native", "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d("TAG Native", "Native ad impression logged!");
            }
        };
        this.fbNativeAd.setAdListener(nativeAdListener);
        this.fbNativeAd.loadAd();
    }

    /**
     * Inflates the native ad unit into the activity's container, attaches the ad choices view,
     * fills the text fields and registers the unit with the SDK. unregisterView first releases any
     * earlier registration.
     */
    private void renderNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.nativeAdView);
        // Searched from the activity after the unit is added, so the inflated unit is already part
        // of the hierarchy being searched.
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView socialContextView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView bodyView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout.
        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(nativeAd.getAdCallToAction());
        sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
        ArrayList clickableViews = new ArrayList();
        clickableViews.add(titleView);
        clickableViews.add(button);
        // Media and icon views are passed separately so the SDK fills them; only the title and
        // button are listed as clickable.
        nativeAd.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, clickableViews);
    }

    /**
     * Collects the storage permissions not yet granted and, if any are missing, shows a guide
     * dialog; its confirm button asks the system for them under code 1 and dismisses the guide. If
     * nothing is missing, no dialog appears.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> missingPermissions = new ArrayList();
            final List permissionNames = new ArrayList();
            // False means the permission is missing and no rationale should be shown, as on a
            // first request or after a permanent denial.
            if (!collectMissingPermission(missingPermissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionNames.add("Read Storage");
            }
            if (!collectMissingPermission(missingPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionNames.add("Write Storage");
            }
            if (missingPermissions.size() > 0) {
                final Dialog dialog = new Dialog(this);
                // A full-screen dialog with no title on a transparent background, which cannot be
                // dismissed except through confirm.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setTitle(null);
                dialog.setContentView(R.layout.a_dialog_permission_guide);
                ((TextView) dialog.findViewById(R.id.alter_dialog_confirm)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The request uses the missing list gathered above; its result arrives in
                        // onRequestPermissionsResult with code 1.
                        Start.this.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // After show, the window attributes are copied and set to match parent again so
                // the guide fills the screen.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        }
    }

    // Adds the permission to the list when it is not granted; returns false if no rationale should be shown.
    private boolean collectMissingPermission(List<String> list, String permission) {
        // Below M, or when the permission is already granted, nothing is added and the result is
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles the result of the request started from the guide dialog.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result is checked. On an empty or denied result the guide is shown
            // again while the system would still ask; after a permanent denial every request is
            // refused at once, so the guide is not repeated.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (permissions.length > 0 && shouldShowRequestPermissionRationale(permissions[0])) {
                    requestStoragePermissions();
                }
            } else {
                // Set from the first result only; the next gallery or creation tap then proceeds.
                this.hasStoragePermission = true;
            }
        }
    }

    public void more(View view) {
        // Same store search as the hub screen, with the view action given as a literal string and
        // a toast when no app can open it.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + getResources().getString(R.string.Publisher_name)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }
}
