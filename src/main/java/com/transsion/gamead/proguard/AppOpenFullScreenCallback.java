/*
 * Relays AdMob full-screen events for a shown app-open ad into analytics events and into calls on
 * the controller's showListener. It reads and clears the controller's appOpenAd, and it records
 * responseId and adSourceId when the ad is shown. Only the dismiss path starts the next load
 * through autoLoadNext. A show failure drops the ad without reloading.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    /**
     * Controller whose fields this callback reads and writes; fixed at construction.
     */
    public final AppOpenAdController controller;

    public AppOpenFullScreenCallback(AppOpenAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        GameAdLog.info("GAD_Open", "On click open ad by admob.");
        // The response id is attached only while an ad is still held; otherwise the click is
        // logged without it.
        if (this.controller.appOpenAd != null) {
            AnalyticsTracker.logTrigger(this.controller.adData.clickEvent().setResponseId(this.controller.appOpenAd.getResponseInfo().getResponseId()).bundle);
        } else {
            AnalyticsTracker.logTrigger(this.controller.adData.clickEvent().bundle);
        }
        if (this.controller.showListener != null) {
            this.controller.showListener.onClick();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        GameAdLog.info("GAD_Open", "On close open ad by admob.");
        if (this.controller.appOpenAd != null) {
            AnalyticsTracker.logTrigger(this.controller.adData.closeEvent().setResponseId(this.controller.appOpenAd.getResponseInfo().getResponseId()).bundle);
        } else {
            AnalyticsTracker.logTrigger(this.controller.adData.closeEvent().bundle);
        }
        // Cleared before the listener is told and before autoLoadNext. A listener that calls
        // isReady therefore sees no ad, and the next load starts from an empty slot.
        this.controller.appOpenAd = null;
        if (this.controller.showListener != null) {
            this.controller.showListener.onClose();
        }
        this.controller.autoLoadNext();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        GameAdLog.error("GAD_Open", "On open ad failed to show by admob. The error code = " + adError.getCode() + ", the error message = " + adError.getMessage());
        if (this.controller.appOpenAd != null) {
            // The failure event carries result 0 together with the AdMob error code and message.
            AnalyticsTracker.logTrigger(this.controller.adData.showEvent().setResult(0).setCode(adError.getCode()).setMsg(adError.getMessage()).setResponseId(this.controller.appOpenAd.getResponseInfo().getResponseId()).bundle);
            // The failed ad is dropped so isReady reports false. No reload is started here,
            // unlike on dismiss.
            this.controller.appOpenAd = null;
        } else {
            AnalyticsTracker.logTrigger(this.controller.adData.showEvent().setResult(0).setCode(adError.getCode()).setMsg(adError.getMessage()).bundle);
        }
        if (this.controller.showListener != null) {
            this.controller.showListener.onShowFailed(adError.getCode(), adError.getMessage());
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        // An impression only reaches the listener; no analytics event is logged for it.
        GameAdLog.debug("GAD_Open", "On open ad impression by admob.");
        if (this.controller.showListener != null) {
            this.controller.showListener.onAdImpression();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // The listener is told before responseId and adSourceId are refreshed below.
        if (this.controller.showListener != null) {
            this.controller.showListener.onShow();
        }
        GameAdLog.info("GAD_Open", "On open ad show by admob.");
        if (this.controller.appOpenAd != null) {
            ResponseInfo responseInfo = this.controller.appOpenAd.getResponseInfo();
            this.controller.responseId = responseInfo.getResponseId();
            AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            // When no loaded adapter info is present, adSourceId keeps its earlier value, starting
            // from "-1".
            if (adapterResponseInfo != null) {
                this.controller.adSourceId = adapterResponseInfo.getAdSourceId();
            }
        }
        // This is logged even when appOpenAd is null; the stored responseId and adSourceId from an
        // earlier show or paid event are then used.
        AnalyticsTracker.logTrigger(this.controller.adData.showEvent().setResult(1).setAdSourceId(this.controller.adSourceId).setResponseId(this.controller.responseId).bundle);
    }
}
