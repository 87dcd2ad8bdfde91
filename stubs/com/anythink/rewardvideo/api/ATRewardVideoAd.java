// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Loads by posting a result to the main looper (success for a non-empty placement id) and
// shows by posting play start, play end, reward and close in that order.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Rewarded video ad for one placement.
 */
public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Sets the listener; null detaches it so later callbacks are dropped.
     */
    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Requests an ad; the result arrives on the main looper.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ATRewardVideoListener l = listener;
            if (TextUtils.isEmpty(placementId)) {
                if (l != null) {
                    l.onRewardedVideoAdFailed(new AdError("1", "The placement id is empty."));
                }
                return;
            }
            ready = true;
            if (l != null) {
                l.onRewardedVideoAdLoaded();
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
     * Plays the held ad to the end and grants the reward; without one a play failure is reported.
     */
    public void show(Activity activity) {
        final boolean hadAd = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            ATRewardVideoListener l = listener;
            if (l == null) {
                return;
            }
            if (!hadAd) {
                l.onRewardedVideoAdPlayFailed(new AdError("2", "No ad is ready to show."), null);
                return;
            }
            ATAdInfo info = new ATAdInfo(0);
            l.onRewardedVideoAdPlayStart(info);
            l.onRewardedVideoAdPlayEnd(info);
            l.onReward(info);
            l.onRewardedVideoAdClosed(info);
        });
    }
}
