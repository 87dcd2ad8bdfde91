/*
 * Receives AdMob rewarded interstitial load results for an AdMobRewardInterstitialAd owner. On
 * success it stamps the load time, attaches a paid-event listener and logs a result-1 load event
 * with the response id. It then stores the ad and calls the owner's onLoadSuccess. On failure it
 * logs a result-0 event with code and message, drops any ad the owner held and calls onLoadFailed.
 * Both paths tag the event with the owner's retryCount as the type.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AdmobRewardInterstitialCallback extends RewardedInterstitialAdLoadCallback {

    public final AdMobRewardInterstitialAd owner;

    public AdmobRewardInterstitialCallback(AdMobRewardInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd adLoaded) {
        super.onAdLoaded(adLoaded);
        // The time is stamped as soon as the load succeeds, before the event is logged and the
        // owner is notified.
        owner.loadTimeMillis = System.currentTimeMillis();
        //set paid callback
        if (adLoaded != null) {
            adLoaded.setOnPaidEventListener(new RewardInterstitialPaidEventListener(owner, adLoaded));
        }
        AnalyticsTracker.logTrigger(owner.adData.loadEvent()
                .setResult(1)
                .setResponseId(adLoaded.getResponseInfo().getResponseId())
                .setType(owner.retryCount)
                .bundle);
        // The ad is stored before onLoadSuccess so that the owner already sees it inside that
        // call.
        owner.rewardedAd = adLoaded;
        owner.onLoadSuccess();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        int code = loadAdError.getCode();
        String msg = loadAdError.getMessage();
        GameAdLog.error("GAD_RewardInterstitial",
                "On load reward interstitial error by admob , the error code = " + code + ", the error message = "
                        + msg);
        // If an earlier ad is still held, its response id goes into the failure event, and it is
        // cleared so that it is not kept after a failed reload.
        if (owner.rewardedAd != null) {
            AnalyticsTracker.logTrigger(owner.adData.loadEvent()
                    .setResult(0)
                    .setCode(code)
                    .setMsg(msg)
                    .setType(owner.retryCount)
                    .setResponseId(owner.rewardedAd.getResponseInfo().getResponseId())
                    .bundle);
            owner.rewardedAd = null;
        } else {
            AnalyticsTracker.logTrigger(owner.adData.loadEvent()
                    .setResult(0)
                    .setCode(code)
                    .setMsg(msg)
                    .setType(owner.retryCount)
                    .bundle);
        }
        // The owner is notified only after the event is logged, and gets the same code and message
        // as the log.
        owner.onLoadFailed(code, msg);
    }
}
