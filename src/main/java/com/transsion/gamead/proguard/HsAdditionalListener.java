/*
 * Turns Hisavana interstitial callbacks into state changes on an HsInterstitialAd, analytics
 * events and calls to the game's show listener. Load results log a load event tagged with the
 * retry count, then hand off to the ad's onLoadSuccess or onLoadFailed. Show, click and close
 * callbacks update isShown and canLoad. The trigger and price callbacks copy the ad's base bundle
 * into a new Bundle tagged with an action. Each SDK info object is serialized with the ad's
 * infoSerializer into an "hsInfo" field. Closing may start preloading the next interstitial.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

import com.hisavana.common.bean.AdditionalInfo;
import com.hisavana.common.bean.TAdErrorCode;
import com.hisavana.common.bean.TAdNativeInfo;
import com.hisavana.common.interfacz.TAdditionalListener;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.AdManager;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class HsAdditionalListener extends TAdditionalListener {

  /**
   * The ad whose flags, listener and analytics data every callback here reads and writes.
   */
  public final HsInterstitialAd hsInterstitialAd;

  public HsAdditionalListener(HsInterstitialAd hsInterstitialAd) {
    this.hsInterstitialAd = hsInterstitialAd;
  }

  @Override
  public void onClick(TAdNativeInfo adNativeInfo, AdditionalInfo info) {
    GameAdLog.info("GAD_Interstitial", "On interstitial ad was click by hs.");
    AnalyticsTracker.logTrigger(hsInterstitialAd.adData.clickEvent()
        .setHsInfo(hsInterstitialAd.infoSerializer.toJson(info)).bundle);
    if (hsInterstitialAd.showListener != null) {
      hsInterstitialAd.showListener.onClick();
    }
  }

  @Override
  public void onClosed(int i) {
    GameAdLog.info("GAD_Interstitial", "On interstitial ad was close by hs.");
    // isShown is cleared and canLoad is set before the listener's onClose runs, so a listener that
    // reacts there already sees the ad as closed and loadable.
    hsInterstitialAd.isShown = false;
    AnalyticsTracker.logTrigger(hsInterstitialAd.adData.closeEvent().bundle);
    hsInterstitialAd.canLoad = true;
    if (hsInterstitialAd.showListener != null) {
      hsInterstitialAd.showListener.onClose();
    }
    // Preloading drops the old ad and sets the shared reload flag before requesting the next
    // interstitial with the manager's pending listener.
    if (AdConfigHelper.canInterstitialPreload()) {
      GameAdLog.debug("GAD_Interstitial", "Auto load next interstitial by hs.");
      hsInterstitialAd.interstitialAd = null;
      AdConfigHelper.reloadAfterClose = true;
      AdHelper.loadInterstitial(hsInterstitialAd.context, AdManager.getInstance().pendingListener);
    }
  }

  @Override
  public void onLoadFailure(TAdErrorCode errorCode, AdditionalInfo info) {
    // When errorCode is null, the report carries code -1 and an empty message.
    int code = -1;
    String message = "";
    if (errorCode != null) {
      code = errorCode.getErrorCode();
      message = errorCode.getErrorMessage();
    }
    GameAdLog.error("GAD_Interstitial", "On interstitial ad error by hs, the code = " + code + ","
        + "the message = " + message);
    // The failed ad object is destroyed and dropped, so the next load does not start from the old
    // instance.
    if (hsInterstitialAd.interstitialAd != null) {
      hsInterstitialAd.interstitialAd.destroy();
      hsInterstitialAd.interstitialAd = null;
    }
    // Result 0 marks a failed load. The type field holds retryCount as it stands before
    // onLoadFailed is called, which lets separate attempts be told apart.
    AnalyticsTracker.logTrigger(hsInterstitialAd.adData.loadEvent()
        .setResult(0)
        .setCode(code)
        .setMsg(message)
        .setType(hsInterstitialAd.retryCount)
        .setHsInfo(hsInterstitialAd.infoSerializer.toJson(info)).bundle);
    hsInterstitialAd.onLoadFailed(code, message);
  }

  @Override
  public void onLoadSuccess(AdditionalInfo info) {
    AnalyticsTracker.logTrigger(hsInterstitialAd.adData.loadEvent()
        .setResult(1)
        .setHsInfo(hsInterstitialAd.infoSerializer.toJson(info))
        .setType(hsInterstitialAd.retryCount).bundle);
    hsInterstitialAd.onLoadSuccess();
  }

  @Override
  public void onShow(TAdNativeInfo adNativeInfo, AdditionalInfo info) {
    hsInterstitialAd.isShown = true;
    // The source is converted to a string once, then used for both the log line and the event's ad
    // source id.
    String source = "" + String.valueOf(info.getSource());
    GameAdLog.info("GAD_Interstitial", "On interstitial ad was show by hs. The ad source = " + source);
    AnalyticsTracker.logTrigger(hsInterstitialAd.adData.showEvent()
        .setResult(1)
        .setHsInfo(hsInterstitialAd.infoSerializer.toJson(info))
        .setAdSourceId(source).bundle);
    if (hsInterstitialAd.showListener != null) {
      hsInterstitialAd.showListener.onShow();
    }
  }

  @Override
  public void onShowError(TAdErrorCode errorCode, AdditionalInfo info) {
    // The shared lastShowTime goes back to 0 because nothing was shown. The AdMob reward listener
    // does the same when a show fails.
    RiskCheckHolder.INSTANCE.lastShowTime = 0L;
    hsInterstitialAd.canLoad = true;
    hsInterstitialAd.isShown = false;
    int code = -1;
    String message = "";
    if (errorCode != null) {
      code = errorCode.getErrorCode();
      message = errorCode.getErrorMessage();
    }
    GameAdLog.error("GAD_Interstitial", "Show hs interstitial error ,"
        + "the error code = " + code + ", error message = " + message);
    if (hsInterstitialAd.showListener != null) {
      hsInterstitialAd.showListener.onShowFailed(code, message);
    }
    // The ad reference is cleared so this ad cannot be shown again; canLoad was already set to
    // true above.
    hsInterstitialAd.interstitialAd = null;
    AnalyticsTracker.logTrigger(hsInterstitialAd.adData.showEvent()
        .setResult(0)
        .setCode(code)
        .setMsg(message)
        .setHsInfo(hsInterstitialAd.infoSerializer.toJson(info)).bundle);
  }

  @Override
  public void onShowed(AdditionalInfo info) {
    GameAdLog.debug("GAD_Interstitial", "On get ad price by hs.");
    // A copy of the base bundle is made, so the action and hsInfo keys added here never change
    // adData.bundle for later events.
    Bundle hsExtras = new Bundle();
    if (hsInterstitialAd.adData.bundle != null) {
      hsExtras.putAll(hsInterstitialAd.adData.bundle);
    }
    hsExtras.putString("action", "onShowPrice");
    String infoSerialize = hsInterstitialAd.infoSerializer.toJson(info);
    // TextUtils.isEmpty is true for null or "", so a missing serialization leaves hsInfo out
    // rather than sending it empty.
    if (!TextUtils.isEmpty(infoSerialize)) {
      hsExtras.putString("hsInfo", infoSerialize);
    }
    AnalyticsTracker.logTrigger(hsExtras);
  }

  @Override
  public void onTrigger(AdditionalInfo info) {
    GameAdLog.debug("GAD_Interstitial", "On trigger by hs.");
    Bundle hsExtras = new Bundle();
    if (hsInterstitialAd.adData.bundle != null) {
      hsExtras.putAll(hsInterstitialAd.adData.bundle);
    }
    hsExtras.putString("action", "onCallLoad");
    // Only the load-trigger event carries the retry count as type.
    hsExtras.putInt("type", hsInterstitialAd.retryCount);
    String infoSerialize = hsInterstitialAd.infoSerializer.toJson(info);
    if (!TextUtils.isEmpty(infoSerialize)) {
      hsExtras.putString("hsInfo", infoSerialize);
    }
    AnalyticsTracker.logTrigger(hsExtras);
  }

  @Override
  public void onTriggerShow(AdditionalInfo info) {
    GameAdLog.debug("GAD_Interstitial", "On trigger show by hs.");
    Bundle hsExtras = new Bundle();
    if (hsInterstitialAd.adData.bundle != null) {
      hsExtras.putAll(hsInterstitialAd.adData.bundle);
    }
    // "onCallShow" marks the request to show, apart from "onShowPrice", which onShowed sends once
    // the ad has shown.
    hsExtras.putString("action", "onCallShow");
    String infoSerialize = hsInterstitialAd.infoSerializer.toJson(info);
    if (!TextUtils.isEmpty(infoSerialize)) {
      hsExtras.putString("hsInfo", infoSerialize);
    }
    AnalyticsTracker.logTrigger(hsExtras);
  }

}
