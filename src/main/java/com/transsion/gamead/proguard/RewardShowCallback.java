/*
 * Handles AdMob's earned-reward callback. It logs a reward event, tagged with the response id when
 * the rewarded ad is still held, and passes a reward to the show listener only when that listener
 * is a GameAdRewardShowListener.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameRewardItem;

public final class RewardShowCallback implements OnUserEarnedRewardListener {

  public final AdMobRewardAd adMobRewardAd;

  public RewardShowCallback(AdMobRewardAd adMobRewardAd) {
    this.adMobRewardAd = adMobRewardAd;
  }

  @Override
  public void onUserEarnedReward(RewardItem rewardItem) {
    GameAdLog.debug("GAD_Reward", "On get reward by admob.");
    if (adMobRewardAd.rewardedAd != null) {
      AnalyticsTracker.logTrigger(adMobRewardAd.adData.getRewardEvent()
          .setResponseId(adMobRewardAd.rewardedAd.getResponseInfo().getResponseId()).bundle);
    } else {
      AnalyticsTracker.logTrigger(adMobRewardAd.adData.getRewardEvent().bundle);
    }
    // The AdMob rewardItem's type and amount are not forwarded; every reward reaches the game as
    // GameRewardItem.DEFAULT_REWARD. A listener of any other type gets nothing.
    if (adMobRewardAd.showListener != null
        && adMobRewardAd.showListener instanceof GameAdRewardShowListener) {
      ((GameAdRewardShowListener) adMobRewardAd.showListener).onUserEarnedReward(GameRewardItem.DEFAULT_REWARD);
    }
  }

}
