// Stand-in for the Google Mobile Ads SDK: no ads are served; every load answers "no fill".
package com.google.android.gms.ads;

/** Ad request; c.a is its builder. */
public class c {
    public static class a {
        public c a() {
            return new c();
        }
    }
}
