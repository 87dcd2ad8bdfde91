/*
 * Handles AdMob's reward callback for an AdMobRewardInterstitialAd owner. It logs a reward event,
 * with the response id when the owner still holds the ad. It then passes
 * GameRewardItem.DEFAULT_REWARD on only if the show listener is a GameAdRewardShowListener.
 */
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
    public final AdMobRewardInterstitialAd owner;

    public AdmobRewardListener(AdMobRewardInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        GameAdLog.debug("GAD_RewardInterstitial", "On get reward interstitial by admob.");
        // Without a held ad, the reward event is still logged, just without a response id.
        if (owner.rewardedAd != null) {
            AnalyticsTracker.logTrigger(owner.adData.getRewardEvent().setResponseId(
                    owner.rewardedAd.getResponseInfo().getResponseId()).bundle);
        } else {
            AnalyticsTracker.logTrigger(owner.adData.getRewardEvent().bundle);
        }
        if (owner.showListener == null) {
            return;
        }
        // Plain show listeners get no reward call. The reward is always DEFAULT_REWARD, and the
        // RewardItem from AdMob is not used.
        if (!(owner.showListener instanceof GameAdRewardShowListener)) {
            return;
        }
        ((GameAdRewardShowListener) owner.showListener).onUserEarnedReward(GameRewardItem.DEFAULT_REWARD);
    }
}
