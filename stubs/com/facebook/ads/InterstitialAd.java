/*
 * Stand-in for the ad service's SDK, which no registry here serves. It shows no ads: the banner is
 * an empty view and every interstitial reports that no ad is available.
 */
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad. None is ever available: loadAd reports onError and isAdLoaded stays false. */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfigBuilder buildLoadAdConfig() {
        return new LoadAdConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        if (config.listener != null) {
            config.listener.onError(this, new AdError("No ad available"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /** Returns false: there is no ad to show. */
    public boolean show() {
        return false;
    }

    public void destroy() {
    }

    /** What loadAd is asked for: here only the listener. */
    public static class LoadAdConfig {
        final InterstitialAdListener listener;

        LoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadAdConfigBuilder {
        private InterstitialAdListener listener;

        public LoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
