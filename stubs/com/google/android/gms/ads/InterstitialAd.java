// Stand-in for the Google Mobile Ads SDK: no ads are served; every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

/** Has no listener, so a load has no one to answer. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
