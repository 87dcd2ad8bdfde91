/*
 * Logs ad revenue for one AdMob interstitial. On each paid event it copies the currency, micros
 * value and precision into an AdValueEvent for type "interstitial" and the holder's ad unit,
 * creating that event on first use. It then logs the event's bundle.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AdMobPaidEventListener implements OnPaidEventListener {
    public final AdMobInterstitialAd interstitialHolder;
    /**
     * Created on the first paid event and reused afterwards, so each later event rewrites the same
     * tracker's values before it is logged.
     */
    public AdValueEvent paidTracker;
    public final InterstitialAd interstitialAd;

    public AdMobPaidEventListener(AdMobInterstitialAd adMobInterstitialAd, InterstitialAd interstitialAd) {
        this.interstitialHolder = adMobInterstitialAd;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        String currencyCode = adValue.getCurrencyCode();
        // The value is in micros of the currency unit: 1500 micros is 0.0015 units.
        long valueMicros = adValue.getValueMicros();
        int precisionType = adValue.getPrecisionType();
        if (this.paidTracker == null) {
            this.paidTracker = new AdValueEvent("interstitial", this.interstitialHolder.adUnitId);
        }
        AdMobInterstitialAd adMobInterstitialAd = this.interstitialHolder;
        // responseId on the holder is refreshed on every event, so each logged record carries the
        // current response id and adSourceId.
        adMobInterstitialAd.responseId = this.interstitialAd.getResponseInfo().getResponseId();
        this.paidTracker.putValueDetails(currencyCode, valueMicros, precisionType, adMobInterstitialAd.responseId, adMobInterstitialAd.adSourceId);
        AnalyticsTracker.logTrigger(this.paidTracker.bundle);
    }
}
