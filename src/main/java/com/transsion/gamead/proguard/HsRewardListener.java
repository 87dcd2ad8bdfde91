/*
 * Turns hs reward ad callbacks into analytics events and calls on the owning HsRewardAdapter. Most
 * events come from owner.adData. Price, trigger and trigger-show use a copy of its bundle with
 * their own action. Every one except the plain reward and close events adds hsInfo, the
 * AdditionalInfo serialized by the owner's Gson. Load outcomes go to onLoadSuccess or
 * onLoadFailed. Show, click and close reach the show listener when one is set, and a reward
 * reaches it only for a GameAdRewardShowListener. Closing starts the next preload when the config
 * allows it.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

import com.hisavana.common.bean.AdditionalInfo;
import com.hisavana.common.bean.TAdErrorCode;
import com.hisavana.common.bean.TAdNativeInfo;
import com.hisavana.common.interfacz.TAdditionalListener;
import com.hisavana.mediation.ad.TRewardedAd;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameRewardItem;
import com.transsion.gamead.adconfig.AdConfigHelper;

/**
 * Hs reward ad callback
 */
public final class HsRewardListener extends TAdditionalListener {

    public final HsRewardAdapter owner;

    public HsRewardListener(HsRewardAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLoadSuccess(AdditionalInfo additionalInfo) {
        // The load event is tagged with retryCount, so the result can be matched to the attempt
        // that produced it.
        AnalyticsTracker.logTrigger(owner.adData.loadEvent()
                .setResult(1)
                .setHsInfo(owner.infoSerializer.toJson(additionalInfo))
                .setType(owner.retryCount)
                .bundle);
        owner.onLoadSuccess();
    }

    @Override
    public void onLoadFailure(TAdErrorCode errorCode, AdditionalInfo additionalInfo) {
        // If the error object is null, the code stays -1 and the message "" for both the log and
        // the owner.
        int code = -1;
        String msg = "";
        if (errorCode != null) {
            code = errorCode.getErrorCode();
            msg = errorCode.getErrorMessage();
        }
        GameAdLog.error("GAD_Reward",
                "On load reward error by hs , the error code = " + code + ", the error message = " + msg);
        // The failed ad object is destroyed and cleared so that hasCachedAd on the owner reports
        // false.
        TRewardedAd rewardedAd = owner.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.destroy();
            owner.rewardedAd = null;
        }
        AnalyticsTracker.logTrigger(owner.adData.loadEvent()
                .setResult(0)
                .setCode(code)
                .setMsg(msg)
                .setType(owner.retryCount)
                .setHsInfo(owner.infoSerializer.toJson(additionalInfo))
                .bundle);
        // The owner is told only after its ad has been cleared and the failure logged, so
        // hasCachedAd is already false at that point.
        owner.onLoadFailed(code, msg);
    }

    @Override
    public void onShow(TAdNativeInfo tAdNativeInfo, AdditionalInfo additionalInfo) {
        // Concatenating with "" turns the source into text, for example 3 becomes "3", as
        // setAdSourceId expects.
        String adSourceId = "" + additionalInfo.getSource();
        GameAdLog.info("GAD_Reward", "On show reward ad by hs. The ad source = " + adSourceId);
        AnalyticsTracker.logTrigger(owner.adData.showEvent()
                .setResult(1)
                .setHsInfo(owner.infoSerializer.toJson(additionalInfo))
                .setAdSourceId(adSourceId)
                .bundle);
        if (owner.showListener != null) {
            owner.showListener.onShow();
        }
    }

    @Override
    public void onShowed(AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Reward", "On get ad price by hs.");
        // The common bundle is copied into a new one, so setting "action" here does not change
        // owner.adData.bundle.
        Bundle common = owner.adData.bundle;
        Bundle bundle = new Bundle();
        if (common != null) {
            bundle.putAll(common);
        }
        bundle.putString("action", "onShowPrice");
        String hsInfo = owner.infoSerializer.toJson(additionalInfo);
        // Gson writes a null AdditionalInfo as the text "null", which is not empty, so this check
        // only drops an empty string.
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
    }

    @Override
    public void onClick(TAdNativeInfo tAdNativeInfo, AdditionalInfo additionalInfo) {
        GameAdLog.info("GAD_Reward", "On click reward ad by hs.");
        AnalyticsTracker.logTrigger(owner.adData.clickEvent()
                .setHsInfo(owner.infoSerializer.toJson(additionalInfo))
                .bundle);
        if (owner.showListener != null) {
            owner.showListener.onClick();
        }
    }

    /**
     * The reward event carries no hsInfo or response id. Only a GameAdRewardShowListener is told,
     * with DEFAULT_REWARD.
     */
    public void onRewarded() {
        GameAdLog.debug("GAD_Reward", "On get reward by hs.");
        AnalyticsTracker.logTrigger(owner.adData.getRewardEvent().bundle);
        if (owner.showListener == null) {
            return;
        }
        if (!(owner.showListener instanceof GameAdRewardShowListener)) {
            return;
        }
        ((GameAdRewardShowListener) owner.showListener).onUserEarnedReward(GameRewardItem.DEFAULT_REWARD);
    }

    @Override
    public void onShowError(TAdErrorCode errorCode, AdditionalInfo additionalInfo) {
        // The shared lastShowTime is reset to 0. TopOnBannerListener sets the same field to
        // elapsedRealtime when a banner is clicked.
        RiskCheckHolder.INSTANCE.lastShowTime = 0L;
        int code = -1;
        String msg = "";
        if (errorCode != null) {
            code = errorCode.getErrorCode();
            msg = errorCode.getErrorMessage();
        }
        GameAdLog.error("GAD_Reward",
                "On play reward ad error by hs. The error code is " + code + ",error message = " + msg);
        // A show failure is only logged, and the show listener is not called.
        AnalyticsTracker.logTrigger(owner.adData.showEvent()
                .setResult(0)
                .setCode(code)
                .setMsg(msg)
                .setHsInfo(owner.infoSerializer.toJson(additionalInfo))
                .bundle);
    }

    @Override
    public void onClosed(int i) {
        GameAdLog.info("GAD_Reward", "On close reward ad by hs.");
        AnalyticsTracker.logTrigger(owner.adData.closeEvent().bundle);
        if (owner.showListener != null) {
            owner.showListener.onClose();
        }
        // The show listener's onClose runs before this check, so the close is reported even when
        // preloading is off.
        if (!AdConfigHelper.canRewardPreload()) {
            return;
        }
        owner.autoLoadNext();
    }

    @Override
    public void onTrigger(AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Reward", "On trigger by hs.");
        Bundle common = owner.adData.bundle;
        Bundle bundle = new Bundle();
        if (common != null) {
            bundle.putAll(common);
        }
        // Trigger events carry retryCount as the type, while onTriggerShow below sends no type.
        bundle.putString("action", "onCallLoad");
        bundle.putInt("type", owner.retryCount);
        String hsInfo = owner.infoSerializer.toJson(additionalInfo);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
    }

    @Override
    public void onTriggerShow(AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Reward", "On trigger show by hs.");
        Bundle common = owner.adData.bundle;
        Bundle bundle = new Bundle();
        if (common != null) {
            bundle.putAll(common);
        }
        bundle.putString("action", "onCallShow");
        String hsInfo = owner.infoSerializer.toJson(additionalInfo);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
    }
}
