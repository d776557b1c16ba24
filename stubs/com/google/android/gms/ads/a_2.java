// Stand-in for the Google Mobile Ads SDK: no ads are served; every load answers "no fill".
package com.google.android.gms.ads;

/** The listener under the name AdView's callers use. */
public abstract class a_2 extends AdListener {
}
