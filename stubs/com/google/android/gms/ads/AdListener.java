// Stand-in for the Google Mobile Ads SDK: no ads are served; every load answers "no fill".
package com.google.android.gms.ads;

/** a() loaded, a(int) failed (hands on to onAdFailedToLoad), b()-e() the other ad events. */
public abstract class AdListener {
    public void a() {
    }

    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
