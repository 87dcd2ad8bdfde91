package com.transsion.gamead.proguard;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameRewardItem;

/**
 * admob get reward interstitial ad callback
 */
public final class AdmobRewardListener implements OnUserEarnedRewardListener {
    /**
     * Holds the ad whose reward, response id and show listener this callback reads.
     */
    public final AdMobRewardInterstitialAd rewardAd;

    public AdmobRewardListener(AdMobRewardInterstitialAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        GameAdLog.debug("GAD_RewardInterstitial", "On get reward interstitial by admob.");
        // The response id is attached only while the loaded ad is still held. Otherwise the reward
        // event is logged without it.
        if (rewardAd.rewardedAd != null) {
            AnalyticsTracker.logTrigger(rewardAd.adHelper.getRewardEvent().setResponseId(
                    rewardAd.rewardedAd.getResponseInfo().getResponseId()).bundle);
        } else {
            AnalyticsTracker.logTrigger(rewardAd.adHelper.getRewardEvent().bundle);
        }
        if (rewardAd.showListener == null) {
            return;
        }
        // Only a GameAdRewardShowListener receives the reward item. A plain show listener gets
        // nothing, but the analytics event above is still logged.
        if (!(rewardAd.showListener instanceof GameAdRewardShowListener)) {
            return;
        }
        ((GameAdRewardShowListener) rewardAd.showListener).onUserEarnedReward(GameRewardItem.DEFAULT_REWARD);
    }
}
