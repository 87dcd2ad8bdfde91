// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Native ad loader: makeAdRequest posts a result to the main looper (a new NativeAd for a
// non-empty placement id, a failure for an empty one); getNativeAd hands the ad out.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads native ads for one placement.
 */
public class ATNative {

    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATNativeNetworkListener listener;
    private NativeAd loadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Extra request settings such as the ad choices placement.
     */
    public void setLocalExtra(Map<String, Object> extra) {
        // The settings are stored, but makeAdRequest never reads them in this stub, unlike TopOn,
        // which sends them with the request.
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    /**
     * Requests an ad; the result arrives on the main looper.
     */
    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ATNativeNetworkListener l = listener;
            if (TextUtils.isEmpty(placementId)) {
                if (l != null) {
                    l.onNativeAdLoadFail(new AdError("1", "The placement id is empty."));
                }
                return;
            }
            loadedAd = new NativeAd();
            if (l != null) {
                l.onNativeAdLoaded();
            }
        });
    }

    /**
     * Whether a loaded ad is waiting to be taken.
     */
    public AdStatus checkAdStatus() {
        return new AdStatus(loadedAd != null);
    }

    /**
     * Hands out the loaded ad (null when none) and forgets it.
     */
    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }

    /**
     * Replaces the load listener; null detaches it.
     */
    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * The stand-in never reports per-source status, so the listener is not kept.
     */
    public void setAdSourceStatusListener(Object listener) {
    }

    /**
     * The stand-in loads one ad at a time, so the listener is not kept.
     */
    public void setAdMultipleLoadedListener(Object listener) {
    }

    /**
     * Snapshot of the loader's state returned by {@link #checkAdStatus()}.
     */
    public static final class AdStatus {
        private final boolean ready;

        AdStatus(boolean ready) {
            this.ready = ready;
        }

        public boolean isReady() {
            return ready;
        }
    }
}
