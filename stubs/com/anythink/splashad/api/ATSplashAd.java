// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Loads by posting a result to the main looper (success for a non-empty placement id) and
// shows by posting show then dismiss.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Splash (app open) ad for one placement.
 */
public class ATSplashAd {

    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Sets the listener; null detaches it so later callbacks are dropped.
     */
    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Requests an ad; the result arrives on the main looper.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ATSplashAdListener l = listener;
            if (TextUtils.isEmpty(placementId)) {
                if (l != null) {
                    l.onNoAdError(new AdError("1", "The placement id is empty."));
                }
                return;
            }
            ready = true;
            if (l != null) {
                l.onAdLoaded(false);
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
     * Shows the held ad in the container; does nothing when no ad is held.
     */
    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            ATSplashAdListener l = listener;
            if (l == null) {
                return;
            }
            ATAdInfo info = new ATAdInfo(0);
            l.onAdShow(info);
            l.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
