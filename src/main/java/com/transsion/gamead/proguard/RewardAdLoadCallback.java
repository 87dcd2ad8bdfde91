/*
 * Receives AdMob's result for a load started by AdMobRewardAd and passes it back to that ad. On
 * success it attaches a paid-event listener, records a load event with the response id, stores the
 * ad and calls onLoadSuccess(). On failure it records the error code and message and calls
 * onLoadFailed(). Both paths tag the event with the ad's retryCount.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.transsion.game.analytics.AnalyticsTracker;

public final class RewardAdLoadCallback extends RewardedAdLoadCallback {
    public final AdMobRewardAd rewardAd;

    public RewardAdLoadCallback(AdMobRewardAd ad) {
        rewardAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        GameAdLog.error("GAD_Reward", "On load reward error by admob , the error code = " + code
                + ", the error message = " + message);
        // A previously kept ad has its response id reported and is then dropped, so hasCachedAd() no
        // longer returns it.
        if(rewardAd.rewardedAd != null) {
            AnalyticsTracker.logTrigger(rewardAd.adData.loadEvent()
                    .setResult(0)
                    .setCode(code)
                    .setMsg(message)
                    .setType(rewardAd.retryCount)
                    .setResponseId(rewardAd.rewardedAd.getResponseInfo().getResponseId())
                    .bundle
            );
            rewardAd.rewardedAd = null;
        } else {
            AnalyticsTracker.logTrigger(rewardAd.adData.loadEvent()
                    .setResult(0)
                    .setCode(code)
                    .setMsg(message)
                    .setType(rewardAd.retryCount)
                    .bundle
            );
        }
        // The base class hears of the failure only after the event is recorded and any kept ad is
        // dropped.
        rewardAd.onLoadFailed(code, message);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        // This time starts the one-hour window that hasCachedAd() checks.
        rewardAd.loadTime = System.currentTimeMillis();
        if(rewardedAd != null) {
            // The paid listener receives both the wrapper and this ad, and is attached before the
            // ad is stored.
            rewardedAd.setOnPaidEventListener(new AdMobPaidListener(rewardAd, rewardedAd));
        }
        AnalyticsTracker.logTrigger(rewardAd.adData.loadEvent()
                .setResult(1)
                .setResponseId(rewardedAd.getResponseInfo().getResponseId())
                .setType(rewardAd.retryCount)
                .bundle
        );
        // The ad is stored before onLoadSuccess(), so hasCachedAd() already returns true when that
        // call runs.
        rewardAd.rewardedAd = rewardedAd;
        rewardAd.onLoadSuccess();
    }
}
