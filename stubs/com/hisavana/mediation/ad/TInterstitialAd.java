// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Interstitial: load posts success for a non-empty unit id; show posts show, price and close.
package com.hisavana.mediation.ad;

import android.app.Activity;
import android.content.Context;

/**
 * Interstitial ad for one ad unit; events go to the request body's listener.
 */
public class TInterstitialAd extends HsAd {

    public TInterstitialAd(Context context, String unitId) {
        super(unitId);
    }

    /**
     * Shows the held ad until the user closes it.
     */
    public void show(Activity activity) {
        postShow(l -> l.onClosed(0));
    }
}
