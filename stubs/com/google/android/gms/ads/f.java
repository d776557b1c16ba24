// Stand-in for the Google Mobile Ads SDK: no ads are served; every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Interstitial: a(String) ad unit, a(c) load, a(AdListener) listener, a() loaded, b() show. */
public class f {
    private AdListener listener;

    public f(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.a(3);
                }
            }
        });
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
