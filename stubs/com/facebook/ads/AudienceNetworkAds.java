// Stand-in for the Facebook Audience Network SDK: no ads are served; every load answers "no fill".
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
