/*
 * Stand-in for the ad service's SDK, which no registry here serves. It shows no ads: the banner is
 * an empty view and every interstitial reports that no ad is available.
 */
package com.facebook.ads;

import android.content.Context;

/** Start-up of the ad service; the stand-in has nothing to start. */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
