/*
 * Callback from the AdMob loader. It swaps the new NativeAd into the NativeAdSlot, logs a load
 * event with result 1, the retry count and the response id, then lets the slot run its success
 * handling.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.nativead.NativeAd;
import com.transsion.game.analytics.AnalyticsTracker;

/**
 * Receives the AdMob native ad of a successful load and hands it to the slot.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdSlot slot;

    public NativeAdLoadedListener(NativeAdSlot slot) {
        this.slot = slot;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        GameAdLog.debug("GAD_Native", "On native ad loaded by admob.");
        // An ad still held from an earlier load is released before it is replaced.
        if (slot.nativeAd != null) {
            slot.nativeAd.destroy();
        }
        // Set before onLoadSuccess, so readiness checks during success handling see the new ad.
        slot.nativeAd = nativeAd;
        // The response id comes from NativeAdSlot.getResponseId, so an ad without response info
        // logs "".
        AnalyticsTracker.logTrigger(slot.adData.loadEvent().setResult(1).setType(slot.retryCount).setResponseId(NativeAdSlot.getResponseId(nativeAd)).bundle);
        slot.onLoadSuccess();
    }
}
