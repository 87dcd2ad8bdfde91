/*
 * Relays TopOn native load results to the owning TopOnNativeAd. Success and failure are each
 * logged to analytics with retryCount as the event type, then forwarded to onLoadSuccess or
 * onLoadFailed.
 */
package com.transsion.gamead.proguard;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.transsion.game.analytics.AnalyticsTracker;

public final class TopOnNativeLoadListener implements ATNativeNetworkListener {
    public final TopOnNativeAd owner;

    public TopOnNativeLoadListener(TopOnNativeAd adObj) {
        owner = adObj;
    }

    @Override
    public void onNativeAdLoaded() {
        AnalyticsTracker.logTrigger(owner.adData.loadEvent().setResult(1).setType(owner.retryCount).bundle);
        owner.onLoadSuccess();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        // Falls back to -100 and an empty message when adError is null or its code is not a
        // number. A parse failure also leaves the message empty, since getDesc is read after the
        // parse.
        int errorCode = -100;
        String msg = "";
        if (adError != null) {
            try {
                errorCode = Integer.parseInt(adError.getCode());
                msg = adError.getDesc();
            } catch (Exception e) {
                GameAdLog.error("GAD_Native", "Can not get error code from adError,use default error code -100.");
            }
        }
        GameAdLog.error("GAD_Native", "On load native error by TopOn. The error code = " + errorCode + ", the error message = " + msg);
        AnalyticsTracker.logTrigger(owner.adData.loadEvent().setResult(0).setCode(errorCode).setMsg(msg).setType(owner.retryCount).bundle);
        owner.onLoadFailed(errorCode, msg);
    }
}
