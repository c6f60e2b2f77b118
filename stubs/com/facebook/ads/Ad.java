/*
 * Stand-in for the ad service's SDK, which no registry here serves. It shows no ads: the banner is
 * an empty view and every interstitial reports that no ad is available.
 */
package com.facebook.ads;

/** An ad; the banner and the interstitial are ads. */
public interface Ad {
}
