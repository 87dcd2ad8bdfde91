/*
 * Handles AdMob full-screen callbacks for a rewarded ad. Each callback logs a click, close or show
 * event, adding the response id while the rewarded ad is still held, and forwards the event to the
 * game's show listener. Closing and failing to show both clear the rewarded ad. A close can also
 * start preloading the next ad, and a successful show refreshes the ad's stored responseId and
 * adSourceId before reporting them.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class RewardFullScreenListener extends FullScreenContentCallback {
  public final AdMobRewardAd adMobRewardAd;

  public RewardFullScreenListener(AdMobRewardAd adMobRewardAd) {
    this.adMobRewardAd = adMobRewardAd;
  }

  @Override
  public void onAdClicked() {
    super.onAdClicked();
    GameAdLog.info("GAD_Reward", "On click reward ad by admob.");
    // The response id is attached only while the rewarded ad is held; once it has been cleared,
    // the event goes out without one.
    if (adMobRewardAd.rewardedAd != null) {
      AnalyticsTracker.logTrigger(adMobRewardAd.adData.clickEvent()
          .setResponseId(adMobRewardAd.rewardedAd.getResponseInfo().getResponseId()).bundle);
    } else {
      AnalyticsTracker.logTrigger(adMobRewardAd.adData.clickEvent().bundle);
    }
    if (adMobRewardAd.showListener != null) {
      adMobRewardAd.showListener.onClick();
    }
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();
    GameAdLog.info("GAD_Reward", "On close reward ad by admob.");
    if (adMobRewardAd.rewardedAd != null) {
      AnalyticsTracker.logTrigger(adMobRewardAd.adData.closeEvent()
          .setResponseId(adMobRewardAd.rewardedAd.getResponseInfo().getResponseId()).bundle);
    } else {
      AnalyticsTracker.logTrigger(adMobRewardAd.adData.closeEvent().bundle);
    }
    // Cleared after logging, so the close event can still read the response id, and before
    // onClose, so the listener sees no ad held.
    adMobRewardAd.rewardedAd = null;
    if (adMobRewardAd.showListener != null) {
      adMobRewardAd.showListener.onClose();
    }
    // When config allows reward preloading, the next ad is requested right after the close.
    if (AdConfigHelper.canRewardPreload()) {
      adMobRewardAd.autoLoadNext();
    }
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    // The shared lastShowTime is reset to 0 because the show failed, just as in the Hisavana
    // interstitial listener.
    RiskCheckHolder.INSTANCE.lastShowTime = 0L;
    GameAdLog.error("GAD_Reward", "On reward ad failed to show by admob."
        + " The error code = " + adError.getCode()
        + ", the error message = " + adError.getMessage());
    if (adMobRewardAd.rewardedAd != null) {
      AnalyticsTracker.logTrigger(adMobRewardAd.adData.showEvent()
          .setResult(0).setCode(adError.getCode())
          .setMsg(adError.getMessage())
          .setResponseId(adMobRewardAd.rewardedAd.getResponseInfo().getResponseId()).bundle);
      // The ad is cleared only in this branch, because in the else branch it is already null.
      adMobRewardAd.rewardedAd = null;
    } else {
      AnalyticsTracker.logTrigger(adMobRewardAd.adData.showEvent()
          .setResult(0).setCode(adError.getCode())
          .setMsg(adError.getMessage()).bundle);
    }
    if (adMobRewardAd.showListener != null) {
      adMobRewardAd.showListener.onShowFailed(adError.getCode(), adError.getMessage());
    }
  }

  @Override
  public void onAdImpression() {
    super.onAdImpression();
    GameAdLog.debug("GAD_Reward", "On reward ad impression by admob.");
    if (adMobRewardAd.showListener != null) {
      adMobRewardAd.showListener.onAdImpression();
    }
  }

  @Override
  public void onAdShowedFullScreenContent() {
    super.onAdShowedFullScreenContent();
    // The listener is told before the log is written and before responseId and adSourceId are
    // refreshed.
    if (adMobRewardAd.showListener != null) {
      adMobRewardAd.showListener.onShow();
    }
    GameAdLog.info("GAD_Reward", "On reward ad show by admob.");
    if (adMobRewardAd.rewardedAd != null) {
      ResponseInfo responseInfo = adMobRewardAd.rewardedAd.getResponseInfo();
      adMobRewardAd.responseId = responseInfo.getResponseId();
      AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
      if (loadedAdapterResponseInfo != null) {
        // adSourceId keeps its previous value when no loaded adapter info is returned.
        adMobRewardAd.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
      }
    }
    // Reads the stored fields, so when rewardedAd is null the previous responseId and adSourceId
    // are reported.
    AnalyticsTracker.logTrigger(adMobRewardAd.adData.showEvent().setResult(1)
        .setAdSourceId(adMobRewardAd.adSourceId).setResponseId(adMobRewardAd.responseId).bundle);
  }

}
