/*
 * Stand-in for the ad service's SDK, which no registry here serves. It shows no ads: the banner is
 * an empty view and every interstitial reports that no ad is available.
 */
package com.facebook.ads;

/** Why an ad could not be had. */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
