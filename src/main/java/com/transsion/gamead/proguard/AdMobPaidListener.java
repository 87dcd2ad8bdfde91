/*
 * Reports AdMob paid-revenue callbacks for one rewarded ad to analytics. Each paid event reads the
 * currency, micros value and precision, copies the rewarded ad's response id onto the owning
 * AdMobRewardAd, fills a single lazily created AdValueEvent and logs its bundle.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AdMobPaidListener implements OnPaidEventListener {

  public final AdMobRewardAd adMobRewardAd;
  public final RewardedAd rewardedAd;

  /**
   * Created on the first paid event and reused after that, so later reports write into the same
   * event object.
   */
  public AdValueEvent adValueEvent;

  public AdMobPaidListener(AdMobRewardAd adMobRewardAd, RewardedAd rewardedAd) {
    this.adMobRewardAd = adMobRewardAd;
    this.rewardedAd = rewardedAd;
  }

  @Override
  public void onPaidEvent(AdValue adValue) {
    String currency = adValue.getCurrencyCode();
    long value = adValue.getValueMicros();
    int precision = adValue.getPrecisionType();
    if (adValueEvent == null) {
      adValueEvent = new AdValueEvent("reward", adMobRewardAd.adUnitId);
    }
    // The id is stored on the owning ad first, so the value reported here and the ad's responseId
    // field always match.
    adMobRewardAd.responseId = rewardedAd.getResponseInfo().getResponseId();
    adValueEvent.putValueDetails(currency, value, precision, adMobRewardAd.responseId, adMobRewardAd.adSourceId);
    // Report
    AnalyticsTracker.logTrigger(adValueEvent.bundle);
  }

}
