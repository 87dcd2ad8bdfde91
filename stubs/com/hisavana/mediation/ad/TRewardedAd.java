// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Rewarded ad: load posts success for a non-empty unit id; show posts show, price, reward
// (onRewarded) and close.
package com.hisavana.mediation.ad;

import android.app.Activity;
import android.content.Context;

/**
 * Rewarded ad for one ad unit; events go to the request body's listener.
 */
public class TRewardedAd extends HsAd {

    public TRewardedAd(Context context, String unitId) {
        super(unitId);
    }

    /**
     * Plays the held ad to the end, grants the reward and closes.
     */
    public void show(Activity activity) {
        postShow(l -> {
            l.onRewarded();
            l.onClosed(0);
        });
    }
}
