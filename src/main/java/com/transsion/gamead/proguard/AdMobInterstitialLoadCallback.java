/*
 * Receives the Google Mobile Ads load result for one AdMobInterstitialAd. It logs a load event
 * with result 1 or 0 and the owner's retry count, then hands control back to the owner through
 * onLoadSuccess or onLoadFailed.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AdMobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdMobInterstitialAd owner;

    public AdMobInterstitialLoadCallback(AdMobInterstitialAd adMobInterstitialAd) {
        this.owner = adMobInterstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        GameAdLog.error("GAD_Interstitial", "On interstitial ad error by admob, the code = " + code + ",the message = " + message);
        AdMobInterstitialAd adMobInterstitialAd = this.owner;
        // If an earlier ad is still held, its response id goes into the failure event and the ad
        // is cleared, so hasCachedAd reports false after a failed reload.
        if (adMobInterstitialAd.interstitialAd != null) {
            AnalyticsTracker.logTrigger(this.owner.adData.loadEvent().setResult(0).setCode(code).setMsg(message).setType(this.owner.retryCount).setResponseId(this.owner.interstitialAd.getResponseInfo().getResponseId()).bundle);
            this.owner.interstitialAd = null;
        } else {
            AnalyticsTracker.logTrigger(adMobInterstitialAd.adData.loadEvent().setResult(0).setCode(code).setMsg(message).setType(this.owner.retryCount).bundle);
        }
        this.owner.onLoadFailed(code, message);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The load time is stamped first, so the one-hour window in hasCachedAd starts at this
        // callback.
        this.owner.loadTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            // A paid-event listener is bound to this ad and its owner, so revenue records carry
            // this ad's response id.
            interstitialAd.setOnPaidEventListener(new AdMobPaidEventListener(this.owner, interstitialAd));
        }
        AnalyticsTracker.logTrigger(this.owner.adData.loadEvent().setResult(1).setResponseId(interstitialAd.getResponseInfo().getResponseId()).setType(this.owner.retryCount).bundle);
        this.owner.interstitialAd = interstitialAd;
        this.owner.onLoadSuccess();
    }
}
