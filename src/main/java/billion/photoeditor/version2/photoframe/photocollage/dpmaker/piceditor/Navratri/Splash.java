/*
 * Shows a splash screen while an AdMob interstitial loads, then moves on to Splash2 at most once.
 * pendingNavigation is set when the load starts and cleared by whichever path navigates first: the
 * ad loading, a failure followed by a 3 second wait, or the 15 second fallback timer. When the ad
 * loads, Splash2 is started and the ad is shown over it, and this screen finishes when the ad
 * closes. onDestroy clears the flag so that timers still pending do nothing.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends android.support.v7.app.AppCompatActivity {
    private InterstitialAd interstitialAd;
    /**
     * True while navigation is still owed; every navigation path checks it and clears it.
     */
    private boolean pendingNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Lets the window extend past the screen decorations for a full-bleed splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Fallback: if neither the ad nor its failure has navigated within 15 seconds, move on
        // anyway.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (pendingNavigation) {
                    openSplash2AndFinish();
                }
            }
        }, 15000);
        loadInterstitial();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(Splash.this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.Admob_Interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Marks navigation as owed; whichever path navigates first clears it, so the timers cannot
        // open Splash2 a second time.
        pendingNavigation = true;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            // Closing the ad finishes the splash, because the loaded path opens Splash2 without
            // finishing.
            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Move on shortly after the ad fails to load.

                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        if (pendingNavigation) {
                            openSplash2AndFinish();
                        }
                    }
                }, 3000);

            }

            @Override
            public void onAdLoaded() {
                // Opens Splash2 and then shows the ad over it; this screen stays alive until
                // onAdClosed finishes it.
                if (interstitialAd.isLoaded() && pendingNavigation) {
                    openSplash2();
                    pendingNavigation = false;
                    interstitialAd.show();

                }
            }
        });
    }

    /**
     * Used only on the ad-loaded path, where finishing waits for the ad to close.
     */
    private void openSplash2() {
        pendingNavigation = false;
        Intent intent = new Intent(this, Splash2.class);
        startActivity(intent);
    }

    private void openSplash2AndFinish() {
        pendingNavigation = false;
        Intent intent = new Intent(this, Splash2.class);
        startActivity(intent);
        finish();
    }

    /**
     * A splash destroyed before it navigated (for example when it is recreated) drops its pending
     * navigation, so only the new instance opens Splash2.
     */
    @Override
    protected void onDestroy() {
        pendingNavigation = false;
        super.onDestroy();
    }

    /**
     * Back is swallowed, so the user cannot leave during the splash.
     */
    @Override
    public void onBackPressed() {
    }
}
