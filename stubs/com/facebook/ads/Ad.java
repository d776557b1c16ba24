// Stand-in for the Facebook Audience Network SDK: no ads are served; every load answers "no fill".
package com.facebook.ads;

public interface Ad {
}
