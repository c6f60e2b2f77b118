/*
 * Stand-in for the ad service's SDK, which no registry here serves. It shows no ads: the banner is
 * an empty view and every interstitial reports that no ad is available.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The banner: a plain view that stays empty, so it takes no room. */
public class AdView extends LinearLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Asks for a banner; none is available, so the view stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
