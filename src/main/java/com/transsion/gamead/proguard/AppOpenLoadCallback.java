/*
 * Receives the result of AppOpenAd.load for an AppOpenAdController. On success it stamps loadTime,
 * attaches a paid-event listener, logs a load event with result 1, stores the ad and calls
 * onLoadSuccess. On failure it logs result 0 with the error and passes the code and message to
 * onLoadFailed.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdController controller;

    public AppOpenLoadCallback(AppOpenAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        GameAdLog.error("GAD_Open", "On load open error by admob , the error code = " + code + ", the error message = " + message);
        // On failure any ad still held is dropped, and its response id is attached to the failure
        // event.
        if (this.controller.appOpenAd != null) {
            AnalyticsTracker.logTrigger(this.controller.adData.loadEvent().setResult(0).setCode(code).setMsg(message).setType(this.controller.retryCount).setResponseId(this.controller.appOpenAd.getResponseInfo().getResponseId()).bundle);
            this.controller.appOpenAd = null;
        } else {
            AnalyticsTracker.logTrigger(this.controller.adData.loadEvent().setResult(0).setCode(code).setMsg(message).setType(this.controller.retryCount).bundle);
        }
        this.controller.onLoadFailed(code, message);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // Stamped first. isReady measures the expiry from this time.
        this.controller.loadTime = System.currentTimeMillis();
        if (appOpenAd != null) {
            // The listener keeps this exact ad object so that paid events read this ad's response
            // info.
            appOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(this.controller, appOpenAd));
        }
        AnalyticsTracker.logTrigger(this.controller.adData.loadEvent().setResult(1).setResponseId(appOpenAd.getResponseInfo().getResponseId()).setType(this.controller.retryCount).bundle);
        // Stored before onLoadSuccess so the controller already holds the new ad when it is
        // notified.
        this.controller.appOpenAd = appOpenAd;
        this.controller.onLoadSuccess();
    }
}
