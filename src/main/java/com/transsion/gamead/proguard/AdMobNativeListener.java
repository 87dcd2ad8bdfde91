/*
 * Turns AdMob callbacks for one NativeAdSlot into analytics events built from the slot's ad data.
 * Each event carries the slot's native_type and, when the slot holds a loaded NativeAd, that ad's
 * response id. Clicks, closes and impressions are then passed on to the slot's show listener, if
 * one is set. A load failure logs the error code and the retry count, destroys and drops any held
 * ad, and then hands the code and message to the slot's onLoadFailed. A click also stamps
 * lastShowTime on RiskCheckHolder.INSTANCE.
 */
package com.transsion.gamead.proguard;

import android.os.SystemClock;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdShowListener;

public final class AdMobNativeListener extends AdListener {

    /**
     * Slot whose ad, ad data, retry count, shown flag and show listener these callbacks read and
     * update.
     */
    public final NativeAdSlot slot;

    public AdMobNativeListener(NativeAdSlot loader) {
        this.slot = loader;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        GameAdLog.info("GAD_Native", "On click native ad by AdMob");
        // Uses elapsedRealtime, the same clock ShowIntervalTask compares against, so the two
        // values can be subtracted directly.
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        // A response id can only be read from a loaded ad, so without one the event is logged
        // without it.
        if (slot.nativeAd != null) {
            EventBundleBuilder builder = slot.adData.clickEvent().setResponseId(NativeAdSlot.getResponseId(slot.nativeAd));
            builder.bundle.putInt("native_type", slot.getNativeType());
            AnalyticsTracker.logTrigger(builder.bundle);
        } else {
            EventBundleBuilder builder = slot.adData.clickEvent();
            builder.bundle.putInt("native_type", slot.getNativeType());
            AnalyticsTracker.logTrigger(builder.bundle);

        }
        GameAdShowListener listener = slot.showListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        GameAdLog.info("GAD_Native", "On native ad closed by AdMob");
        if (slot.nativeAd != null) {
            EventBundleBuilder builder = slot.adData.closeEvent().setResponseId(NativeAdSlot.getResponseId(slot.nativeAd));
            builder.bundle.putInt("native_type", slot.getNativeType());
            AnalyticsTracker.logTrigger(builder.bundle);
        } else {
            EventBundleBuilder builder = slot.adData.closeEvent();
            builder.bundle.putInt("native_type", slot.getNativeType());
            AnalyticsTracker.logTrigger(builder.bundle);
        }
        GameAdShowListener listener = slot.showListener;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        final int code = adError.getCode();
        final String message = adError.getMessage();
        GameAdLog.error("GAD_Native", "On load native error by admob , the error code = " + code + ", the error message = " + message);
        if (slot.nativeAd != null) {
            // Result 0 marks a failure, and setType records the retry count so separate attempts
            // can be told apart.
            AnalyticsTracker.logTrigger(slot.adData.loadEvent().setResult(0).setCode(code).setMsg(message).setType(slot.retryCount).setResponseId(NativeAdSlot.getResponseId(slot.nativeAd)).bundle);
            // The failed ad is destroyed before its reference is dropped, so later checks see no
            // ad and its resources are released.
            slot.nativeAd.destroy();
            slot.nativeAd = null;
        } else {
            AnalyticsTracker.logTrigger(slot.adData.loadEvent().setResult(0).setCode(code).setMsg(message).setType(slot.retryCount).bundle);
        }
        // The slot's failure handling runs only after the event is logged and the ad is cleared,
        // so it sees a slot with no ad.
        slot.onLoadFailed(code, message);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        GameAdLog.debug("GAD_Native", "On native ad impression by AdMob");
        // Result 1 marks a successful show, and the ad source id comes from getAdSourceId.
        EventBundleBuilder builder = slot.adData.showEvent().setResult(1).setAdSourceId(getAdSourceId()).setResponseId(NativeAdSlot.getResponseId(slot.nativeAd));
        builder.bundle.putInt("native_type", slot.getNativeType());
        AnalyticsTracker.logTrigger(builder.bundle);
        // The slot is marked shown after the impression is logged and before the listener is told.
        slot.isShown = true;
        GameAdShowListener listener = slot.showListener;
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        GameAdLog.debug("GAD_Native", "On banner opened by AdMob");
    }

    /**
     * Follows the chain ad, response info, loaded adapter response. If any link is null, the
     * result stays the empty string.
     */
    private String getAdSourceId(){
        NativeAd nativeAd = slot.nativeAd;
        String adSourceId = "";
        if (nativeAd != null) {
            ResponseInfo responseInfo = nativeAd.getResponseInfo();
            if (responseInfo != null) {
                AdapterResponseInfo response = responseInfo.getLoadedAdapterResponseInfo();
                if (response != null) {
                    adSourceId = response.getAdSourceId();
                }
            }
        }
        return adSourceId;
    }
}
