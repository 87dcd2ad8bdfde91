// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// A FrameLayout banner: loadAd posts loaded then show to the main looper for a non-empty
// placement id, or a failure for an empty one.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner view for one placement; the banner is shown in this view as soon as it loads.
 */
public class ATBannerView extends FrameLayout {

    private String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATBannerListener listener;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Extra request settings such as the banner width.
     */
    public void setLocalExtra(Map<String, Object> extra) {
        // The settings are stored, but loadAd never reads them in this stub, unlike TopOn, which
        // sends them with the banner request.
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    /**
     * Sets the listener; null detaches it so later callbacks are dropped.
     */
    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Requests a banner; the result arrives on the main looper.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ATBannerListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                l.onBannerFailed(new AdError("1", "The placement id is empty."));
                return;
            }
            l.onBannerLoaded();
            // The banner shows in this view once loaded, unless the loaded callback tore it down.
            if (!destroyed && listener == l) {
                l.onBannerShow(new ATAdInfo(0));
            }
        });
    }

    /**
     * Drops the listener; pending results are not delivered.
     */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
