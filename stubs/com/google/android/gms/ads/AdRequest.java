// Stand-in for the Google Mobile Ads SDK: no ads are served; every load answers "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
