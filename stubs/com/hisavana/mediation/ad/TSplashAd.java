// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Splash ad: load posts success for a non-empty unit id; showAd posts show and price, then
// the end of the countdown (skip listener's onTimeReach, or onClosed when none is set).
package com.hisavana.mediation.ad;

import android.content.Context;

import com.hisavana.common.interfacz.OnSkipListener;

/**
 * Splash (app open) ad for one ad unit; events go to the request body's listener.
 */
public class TSplashAd extends HsAd {

    private OnSkipListener skipListener;

    public TSplashAd(Context context, String unitId) {
        super(unitId);
    }

    /**
     * Sets the listener told about a skip click or the end of the countdown.
     */
    public void setOnSkipListener(OnSkipListener listener) {
        this.skipListener = listener;
    }

    /**
     * Shows the held ad in the splash view; nobody skips, so it ends when the countdown does.
     */
    public void showAd(TSplashView view) {
        postShow(l -> {
            OnSkipListener skip = skipListener;
            if (skip != null) {
                skip.onTimeReach();
            } else {
                l.onClosed(0);
            }
        });
    }
}
