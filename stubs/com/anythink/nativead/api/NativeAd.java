// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// A loaded native ad: prepare() posts the impression to the main looper and makes the click
// views report clicks; destory() (sic, the SDK's spelling) stops all events.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

/**
 * One native ad taken from an {@link ATNative} loader.
 */
public class NativeAd {

    private final ATNativeMaterial material = new ATNativeMaterial();
    private final ATAdInfo adInfo = new ATAdInfo(0);
    private ATNativeEventListener eventListener;
    private boolean destroyed;

    NativeAd() {
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * False: the ad is self-rendered from its material.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    /**
     * Puts the rendered layout into the ad view if it is not there yet.
     */
    public void renderAdContainer(ATNativeAdView adView, View layout) {
        if (adView != null && layout != null && layout.getParent() == null) {
            adView.addView(layout);
        }
    }

    /**
     * Binds the click views and reports the impression on the main looper.
     */
    public void prepare(ATNativeAdView adView, ATNativePrepareInfo info) {
        if (destroyed) {
            return;
        }
        if (info != null) {
            for (View view : info.clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        ATNativeEventListener l = eventListener;
                        if (!destroyed && l != null) {
                            l.onAdClicked(adView, adInfo);
                        }
                    });
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            ATNativeEventListener l = eventListener;
            if (!destroyed && l != null) {
                l.onAdImpressed(adView, adInfo);
            }
        });
    }

    /**
     * Releases the ad (the SDK's spelling); no event is reported afterwards.
     */
    public void destory() {
        destroyed = true;
        eventListener = null;
    }
}
