/*
 * Turns hs native ad callbacks into analytics events built from the controller's adData, into
 * state changes on the NativeAdController and into calls on its showListener. Each callback first
 * runs the TAdditionalListener base method and then builds its event. Most events add the
 * AdditionalInfo as JSON under hsInfo. The show, show-error, close, click, price and trigger-show
 * events also add native_type from getNativeType. Load results go to onLoadFailed or onLoadSuccess
 * after logging, a show marks the controller as shown, and close, click and impression reach the
 * showListener.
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

public final class NativeAdListener extends TAdditionalListener {
    public final NativeAdController controller;

    public NativeAdListener(NativeAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLoadFailure(TAdErrorCode adErrorCode, AdditionalInfo additionalInfo) {
        super.onLoadFailure(adErrorCode, additionalInfo);
        // A null error object is reported as code -1 with an empty message, as in onShowError.
        int errorCode = -1;
        String errorMessage = "";
        if (adErrorCode != null) {
            errorCode = adErrorCode.getErrorCode();
            errorMessage = adErrorCode.getErrorMessage();
        }
        GameAdLog.error("GAD_Native", "On load native error by hs. the error code = " + errorCode + ", the error message = " + errorMessage);
        // The failure event carries retryCount as its type, and the controller is told only after
        // the event is logged.
        AnalyticsTracker.logTrigger(this.controller.adData.loadEvent().setResult(0).setCode(errorCode).setMsg(errorMessage).setType(this.controller.retryCount).setHsInfo(this.controller.infoSerializer.toJson(additionalInfo)).bundle);
        this.controller.onLoadFailed(errorCode, errorMessage);
    }

    @Override
    public final void onLoadSuccess(AdditionalInfo additionalInfo) {
        super.onLoadSuccess(additionalInfo);
        // The success event carries retryCount but, unlike the failure event, no hsInfo.
        AnalyticsTracker.logTrigger(this.controller.adData.loadEvent().setResult(1).setType(this.controller.retryCount).bundle);
        this.controller.onLoadSuccess();
    }

    @Override
    public final void onTrigger(AdditionalInfo additionalInfo) {
        super.onTrigger(additionalInfo);
        GameAdLog.debug("GAD_Native", "On trigger by hs");
        Bundle commonBundle = this.controller.adData.bundle;
        Bundle bundle = new Bundle();
        if (commonBundle != null)
            bundle.putAll(commonBundle);
        bundle.putString("action", "onCallLoad");
        // The onCallLoad copy also records retryCount under type, which the banner listener's
        // version does not.
        bundle.putInt("type", this.controller.retryCount);
        String hsInfo = this.controller.infoSerializer.toJson(additionalInfo);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
    }

    @Override
    public final void onTriggerShow(AdditionalInfo additionalInfo) {
        super.onTriggerShow(additionalInfo);
        GameAdLog.debug("GAD_Native", "On trigger show by hs");
        Bundle commonBundle = this.controller.adData.bundle;
        Bundle bundle = new Bundle();
        if (commonBundle != null)
            bundle.putAll(commonBundle);
        bundle.putString("action", "onCallShow");
        String hsInfo = this.controller.infoSerializer.toJson(additionalInfo);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        // native_type is put after the copy, so it replaces any native_type already present in
        // adData's bundle.
        bundle.putInt("native_type", this.controller.getNativeType());
        AnalyticsTracker.logTrigger(bundle);
    }

    @Override
    public final void onShowed(AdditionalInfo additionalInfo) {
        super.onShowed(additionalInfo);
        GameAdLog.debug("GAD_Native", "On get ad price by hs");
        Bundle commonBundle = this.controller.adData.bundle;
        Bundle bundle = new Bundle();
        if (commonBundle != null)
            bundle.putAll(commonBundle);
        bundle.putString("action", "onShowPrice");
        String hsInfo = this.controller.infoSerializer.toJson(additionalInfo);
        if (!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        bundle.putInt("native_type", this.controller.getNativeType());
        AnalyticsTracker.logTrigger(bundle);
    }

    @Override
    public final void onShow(TAdNativeInfo nativeInfo, AdditionalInfo additionalInfo) {
        super.onShow(nativeInfo, additionalInfo);
        // Concatenating with an empty string turns the numeric source into text; additionalInfo
        // must be non-null here.
        String adSource = "" + additionalInfo.getSource();
        GameAdLog.debug("GAD_Native", "On show native ad by hs. The ad source = " + adSource);
        EventBundleBuilder builder = this.controller.adData.showEvent().setResult(1).setHsInfo(this.controller.infoSerializer.toJson(additionalInfo)).setAdSourceId(adSource);
        int nativeType = this.controller.getNativeType();
        // native_type is written straight into the builder's bundle after the chained setters.
        builder.bundle.putInt("native_type", nativeType);
        AnalyticsTracker.logTrigger(builder.bundle);
        // isShown is set after the show event is logged and before the listener hears of the
        // impression.
        this.controller.isShown = true;
        if (this.controller.showListener != null) {
            this.controller.showListener.onAdImpression();
        }
    }

    @Override
    public final void onShowError(TAdErrorCode adErrorCode, AdditionalInfo additionalInfo) {
        super.onShowError(adErrorCode, additionalInfo);
        int errorCode;
        String errorMessage;
        if (adErrorCode != null) {
            errorCode = adErrorCode.getErrorCode();
            errorMessage = adErrorCode.getErrorMessage();
        } else {
            errorCode = -1;
            errorMessage = "";
        }
        // A show error is logged but is passed neither to the controller nor to the showListener.
        GameAdLog.error("GAD_Native", "On play native ad error by hs. The error code is " + errorCode + ",error message = " + errorMessage);
        EventBundleBuilder builder = this.controller.adData.showEvent().setResult(0).setCode(errorCode).setMsg(errorMessage).setHsInfo(this.controller.infoSerializer.toJson(additionalInfo));
        int nativeType = this.controller.getNativeType();
        builder.bundle.putInt("native_type", nativeType);
        AnalyticsTracker.logTrigger(builder.bundle);
    }

    @Override
    public final void onClosed(int closeType) {
        super.onClosed(closeType);
        GameAdLog.debug("GAD_Native", "On native ad closed by hs");
        // The close event carries no hsInfo, and closeType is not recorded.
        EventBundleBuilder builder = this.controller.adData.closeEvent();
        int nativeType = this.controller.getNativeType();
        builder.bundle.putInt("native_type", nativeType);
        AnalyticsTracker.logTrigger(builder.bundle);
        if (this.controller.showListener != null) {
            this.controller.showListener.onClose();
        }
    }

    @Override
    public final void onClick(TAdNativeInfo nativeInfo, AdditionalInfo additionalInfo) {
        super.onClick(nativeInfo, additionalInfo);
        GameAdLog.debug("GAD_Native", "On click native ad by hs");
        // A click stamps the shared RiskCheckHolder time, as the banner listener's onClick does.
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        EventBundleBuilder builder = this.controller.adData.clickEvent().setHsInfo(this.controller.infoSerializer.toJson(additionalInfo));
        int nativeType = this.controller.getNativeType();
        builder.bundle.putInt("native_type", nativeType);
        AnalyticsTracker.logTrigger(builder.bundle);
        if (this.controller.showListener != null)
            this.controller.showListener.onClick();
    }
}
