/*
 * Builds an AdMob AdLoader for the slot's context and ad unit, with AdChoices placed top-left. A
 * NativeAdLoadedListener receives the loaded ad and an AdMobNativeListener receives the other
 * callbacks. A load-attempt event with the retry count is logged before the request starts.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AdMobNativeLoadTask implements Runnable {

    public final NativeAdSlot loader;

    public AdMobNativeLoadTask(NativeAdSlot loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        final NativeAdOptions options = new NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .build();
        final AdLoader adLoader = new AdLoader.Builder(loader.context, loader.adUnitId)
                .forNativeAd(new NativeAdLoadedListener(loader))
                .withAdListener(new AdMobNativeListener(loader))
                .withNativeAdOptions(options).build();
        // This event has no result set, which separates a load attempt from the success and
        // failure events logged later by the listeners.
        AnalyticsTracker.logTrigger(loader.adData.loadEvent().setType(loader.retryCount).bundle);
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
