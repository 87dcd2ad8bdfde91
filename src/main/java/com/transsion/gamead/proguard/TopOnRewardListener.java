/*
 * Maps TopOn rewarded video callbacks for one TopOnRewardAd to analytics events and to the ad's
 * show listener. Load results are logged with the retry count and then passed to the ad's
 * onLoadSuccess or onLoadFailed. Play start, click, close and play failure reach the show listener
 * when one is set. A reward goes only to a listener implementing GameAdRewardShowListener. After a
 * close, the next ad is loaded when the config allows reward preloading.
 */
package com.transsion.gamead.proguard;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.GameRewardItem;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class TopOnRewardListener implements ATRewardVideoListener {

    public final TopOnRewardAd rewardAd;

    public TopOnRewardListener(TopOnRewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onReward(ATAdInfo adInfo) {
        GameAdLog.debug("GAD_Reward", "On earned reward by TopOn.");
        AnalyticsTracker.logTrigger(rewardAd.adData.getRewardEvent().bundle);
        GameAdShowListener listener = rewardAd.showListener;
        // Only reward-aware listeners get the reward, and they always receive
        // GameRewardItem.DEFAULT_REWARD whatever TopOn reports.
        if (listener != null && listener instanceof GameAdRewardShowListener) {
            ((GameAdRewardShowListener) listener).onUserEarnedReward(GameRewardItem.DEFAULT_REWARD);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        GameAdLog.debug("GAD_Reward", "On reward ad video plat start by TopOn.");
        GameAdShowListener listener = rewardAd.showListener;
        if (listener != null) {
            listener.onShow();
        }
        if (adInfo != null) {
            // TopOn's network firm id is sent as a string source id; with no ad info, the event
            // has no source id.
            AnalyticsTracker.logTrigger(rewardAd.adData.showEvent().setResult(1).setAdSourceId(String.valueOf(adInfo.getNetworkFirmId())).bundle);
        } else {
            AnalyticsTracker.logTrigger(rewardAd.adData.showEvent().setResult(1).bundle);
        }

    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        GameAdLog.debug("GAD_Reward", "On reward ad video plat end by top on.");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        // Resets the show time to 0, the value ShowIntervalTask treats as no show recorded.
        RiskCheckHolder.INSTANCE.lastShowTime = 0L;
        GameAdLog.error("GAD_Reward", "On reward ad video play fail by top on. The error code = " + adError.getCode() + "," + "the error message = " + adError.getDesc());
        String errorCode = adError.getCode();
        int code;
        try {
            // TopOn codes are strings: "4001" becomes 4001, and a non-numeric code becomes -1.
            code = Integer.parseInt(errorCode);
        } catch (Exception e) {
            e.printStackTrace();
            code = -1;
        }
        AnalyticsTracker.logTrigger(rewardAd.adData.showEvent().setResult(0).setCode(code).setMsg(adError.getDesc()).bundle);
        GameAdShowListener listener = rewardAd.showListener;
        if (listener != null) {
            listener.onShowFailed(code, adError.getDesc());
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        GameAdLog.debug("GAD_Reward", "On reward ad video closed by top on.");
        AnalyticsTracker.logTrigger(rewardAd.adData.closeEvent().bundle);
        GameAdShowListener listener = rewardAd.showListener;
        if (listener != null) {
            listener.onClose();
        }
        // Preloading starts only after the close is logged and the listener is told.
        if (AdConfigHelper.canRewardPreload()) {
            rewardAd.autoLoadNext();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The success event is logged before onLoadSuccess runs.
        AnalyticsTracker.logTrigger(rewardAd.adData.loadEvent().setResult(1).setType(rewardAd.retryCount).bundle);
        rewardAd.onLoadSuccess();
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // Defaults to -100 and an empty message. Because the message is read after the parse, a
        // non-numeric code keeps both defaults.
        int code = -100;
        String errorMsg = "";
        if (adError != null) {
            try {
                code = Integer.parseInt(adError.getCode());
                errorMsg = adError.getDesc();
            } catch (Exception e) {
                GameAdLog.error("GAD_Reward", "Can not get error code from adError,use default error code -100.");
            }
        }
        GameAdLog.error("GAD_Reward", "On reward ad video failed by top on. The error code = " + code + ", the error message = " + errorMsg);
        AnalyticsTracker.logTrigger(rewardAd.adData.loadEvent().setResult(0).setCode(code).setMsg(errorMsg).setType(rewardAd.retryCount).bundle);
        rewardAd.onLoadFailed(code, errorMsg);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
        GameAdLog.debug("GAD_Reward", "On reward ad video clicked by top on.");
        // The click is logged before the listener is told.
        AnalyticsTracker.logTrigger(rewardAd.adData.clickEvent().bundle);
        GameAdShowListener listener = rewardAd.showListener;
        if (listener != null) {
            listener.onClick();
        }
    }
}
