/*
 * Turns hs banner callbacks into analytics events built from the controller's bannerInfo and into
 * calls on the controller and its banner listener. Most events carry the AdditionalInfo serialized
 * as JSON under hsInfo. The price and trigger callbacks copy bannerInfo's shared bundle and change
 * only action and hsInfo on the copy. The load callbacks report success or failure to the
 * controller, and click and show reach the banner listener.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hisavana.common.bean.AdditionalInfo;
import com.hisavana.common.bean.TAdErrorCode;
import com.hisavana.common.bean.TAdNativeInfo;
import com.hisavana.common.interfacz.TAdditionalListener;
import com.transsion.game.analytics.AnalyticsTracker;

public final class BannerAdditionalListener extends TAdditionalListener {
    /**
     * Controller whose bannerInfo, serializer and banner listener the callbacks use.
     */
    public final BannerAdController controller;

    public BannerAdditionalListener(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(TAdNativeInfo nativeInfo, AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Banner", "On banner clicked by hs");
        // A click stamps the shared RiskCheckHolder time with elapsedRealtime, the clock counted
        // from boot.
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        AnalyticsTracker.logTrigger(this.controller.bannerInfo.clickEvent().setHsInfo(this.controller.infoSerializer.toJson(additionalInfo)).bundle);
        if (this.controller.getBannerListener() != null) {
            this.controller.getBannerListener().onAdOpened();
        }
    }

    @Override
    public final void onClosed(int closeType) {
        // A close is passed straight to the controller with no event logged here; closeType is not
        // used.
        this.controller.onBannerClosed();
    }

    @Override
    public final void onLoadFailure(TAdErrorCode errorCode, AdditionalInfo additionalInfo) {
        // The controller is notified before the failure event is logged. On success the order is
        // reversed.
        // A null error object is reported as code -1 with an empty message.
        int code = errorCode != null ? errorCode.getErrorCode() : -1;
        String message = errorCode != null ? errorCode.getErrorMessage() : "";
        this.controller.onBannerLoadFailed(code, message);
        AnalyticsTracker.logTrigger(this.controller.bannerInfo.loadEvent().setResult(0).setCode(code).setMsg(message).setHsInfo(this.controller.infoSerializer.toJson(additionalInfo)).bundle);
    }

    @Override
    public final void onLoadSuccess(AdditionalInfo additionalInfo) {
        AnalyticsTracker.logTrigger(this.controller.bannerInfo.loadEvent().setResult(1).setHsInfo(this.controller.infoSerializer.toJson(additionalInfo)).bundle);
        this.controller.onLoadSuccess();
    }

    @Override
    public final void onShow(TAdNativeInfo nativeInfo, AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Banner", "On banner show by hs. The ad source code is =" + additionalInfo.getSource());
        // The numeric source becomes the ad source id as text; for example source 3 becomes "3".
        AnalyticsTracker.logTrigger(this.controller.bannerInfo.showEvent().setResult(1).setHsInfo(this.controller.infoSerializer.toJson(additionalInfo)).setAdSourceId(String.valueOf(additionalInfo.getSource())).bundle);
        if (this.controller.getBannerListener() != null) {
            // Of the show callbacks, only this impression reaches the banner listener.
            this.controller.getBannerListener().onAdImpression();
        }
    }

    @Override
    public final void onShowError(TAdErrorCode adErrorCode, AdditionalInfo additionalInfo) {
        int errorCode;
        String errorMessage;
        // As in onLoadFailure, a null error object becomes code -1 with an empty message.
        if (adErrorCode != null) {
            errorCode = adErrorCode.getErrorCode();
            errorMessage = adErrorCode.getErrorMessage();
        } else {
            errorCode = -1;
            errorMessage = "";
        }
        GameAdLog.error("GAD_Banner", "Show banner error by hs. The error code is =" + errorCode + ",error message = " + errorMessage);
        // A show error is logged but is passed neither to the controller nor to the banner
        // listener.
        AnalyticsTracker.logTrigger(this.controller.bannerInfo.showEvent().setResult(0).setCode(errorCode).setMsg(errorMessage).setHsInfo(this.controller.infoSerializer.toJson(additionalInfo)).bundle);
    }

    @Override
    public final void onShowed(AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Banner", "On get ad price by hs.");
        Bundle commonBundle = this.controller.bannerInfo.bundle;
        // A fresh Bundle is filled from bannerInfo's bundle, so setting action here leaves the
        // shared bundle unchanged; a null shared bundle yields one holding only action and hsInfo.
        Bundle bundle = new Bundle();
        if (commonBundle != null)
            bundle.putAll(commonBundle);
        bundle.putString("action", "onShowPrice");
        String hsInfo = this.controller.infoSerializer.toJson(additionalInfo);
        // hsInfo is added only when the JSON text is non-empty.
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
    }

    @Override
    public final void onTrigger(AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Banner", "On trigger by hs.");
        Bundle commonBundle = this.controller.bannerInfo.bundle;
        Bundle bundle = new Bundle();
        if (commonBundle != null)
            bundle.putAll(commonBundle);
        // Same copy-and-override pattern as onShowed, with action onCallLoad.
        bundle.putString("action", "onCallLoad");
        String hsInfo = this.controller.infoSerializer.toJson(additionalInfo);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
    }

    @Override
    public final void onTriggerShow(AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Banner", "On trigger show by hs.");
        Bundle commonBundle = this.controller.bannerInfo.bundle;
        Bundle bundle = new Bundle();
        if (commonBundle != null)
            bundle.putAll(commonBundle);
        // Same copy-and-override pattern, with action onCallShow.
        bundle.putString("action", "onCallShow");
        String hsInfo = this.controller.infoSerializer.toJson(additionalInfo);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
    }
}
