/*
 * Turns each paid event of one rewarded interstitial ad into an analytics trigger. The listener
 * keeps a single AdValueEvent for the ad and fills it with the event's currency, micros value and
 * precision type, plus the owner's response and source ids. It then logs the event's bundle
 * through AnalyticsTracker. Before logging, it writes this ad's response id back into the owner,
 * so the owner's responseId follows the ad that paid most recently.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.transsion.game.analytics.AnalyticsTracker;

/**
 * Admob paid events
 */

public final class RewardInterstitialPaidEventListener implements OnPaidEventListener {

    public AdValueEvent paidEvent;
    /**
     * owner is read for adUnitId and adSourceId and is written for responseId.
     */
    public final AdMobRewardInterstitialAd owner;
    public final RewardedInterstitialAd interstitialAd;

    public RewardInterstitialPaidEventListener(AdMobRewardInterstitialAd owner, RewardedInterstitialAd interstitialAd) {
        this.owner = owner;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The value is in micros: 0.0125 in the given currency arrives as 12500.
        String currencyCode = adValue.getCurrencyCode();
        long valueMicros = adValue.getValueMicros();
        int precisionType = adValue.getPrecisionType();
        // The record is created on the first paid event and reused for later events from this ad.
        if (paidEvent == null) {
            paidEvent = new AdValueEvent("rewardInterstitial", owner.adUnitId);
        }
        // The owner's responseId is set to this ad's response id before the values are recorded.
        owner.responseId = interstitialAd.getResponseInfo().getResponseId();
        paidEvent.putValueDetails(currencyCode, valueMicros, precisionType, owner.responseId, owner.adSourceId);
        AnalyticsTracker.logTrigger(paidEvent.bundle);
    }
}
