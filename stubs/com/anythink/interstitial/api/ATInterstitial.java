// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Loads by posting a result to the main looper (success for a non-empty placement id) and
// shows by posting show, video start, video end and close in that order.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Interstitial ad for one placement.
 */
public class ATInterstitial {

    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Sets the listener; null detaches it so later callbacks are dropped.
     */
    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Requests an ad; the result arrives on the main looper.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ATInterstitialListener l = listener;
            if (TextUtils.isEmpty(placementId)) {
                if (l != null) {
                    l.onInterstitialAdLoadFail(new AdError("1", "The placement id is empty."));
                }
                return;
            }
            ready = true;
            if (l != null) {
                l.onInterstitialAdLoaded();
            }
        });
    }

    /**
     * True while a loaded ad is held and not yet shown.
     */
    public boolean isAdReady() {
        return ready;
    }

    /**
     * Shows the held ad; without one a video error is reported.
     */
    public void show(Activity activity) {
        // The activity argument is ignored in this stub, while TopOn shows the interstitial in
        // that activity.
        final boolean hadAd = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            ATInterstitialListener l = listener;
            if (l == null) {
                return;
            }
            if (!hadAd) {
                l.onInterstitialAdVideoError(new AdError("2", "No ad is ready to show."));
                return;
            }
            ATAdInfo info = new ATAdInfo(0);
            l.onInterstitialAdShow(info);
            l.onInterstitialAdVideoStart(info);
            l.onInterstitialAdVideoEnd(info);
            l.onInterstitialAdClose(info);
        });
    }
}
