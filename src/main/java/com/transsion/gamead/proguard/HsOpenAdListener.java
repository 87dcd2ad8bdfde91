/*
 * Turns Hisavana splash callbacks into analytics events and into calls on the owning
 * HsSplashAdapter. Clicks, shows and closes are forwarded to the adapter's showListener, load
 * results go to onLoadSuccess() or onLoadFailed(), and each close asks for the next load. Each
 * event carries the callback's AdditionalInfo, serialized to JSON by the adapter's Gson instance,
 * and load events carry retryCount as their type. The price, trigger and trigger-show callbacks
 * build their own bundles from a copy of adData's base bundle.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

import com.hisavana.common.bean.AdditionalInfo;
import com.hisavana.common.bean.TAdErrorCode;
import com.hisavana.common.bean.TAdNativeInfo;
import com.hisavana.common.interfacz.TAdditionalListener;
import com.transsion.game.analytics.AnalyticsTracker;

public final class HsOpenAdListener extends TAdditionalListener {

    public final HsSplashAdapter openAd;

    public HsOpenAdListener(HsSplashAdapter ad) {
        openAd = ad;
    }

    @Override
    public void onClick(TAdNativeInfo tAdNativeInfo, AdditionalInfo additionalInfo) {
        GameAdLog.verbose("GAD_Open", "On click open ad by hs.");
        AnalyticsTracker.logTrigger(openAd.adData.clickEvent()
                .setHsInfo(openAd.infoSerializer.toJson(additionalInfo))
                .bundle
        );
        if(openAd.showListener != null) {
            openAd.showListener.onClick();
        }
    }

    @Override
    public void onClosed(int i) {
        GameAdLog.verbose("GAD_Open", "Close hs open ad.");
        AnalyticsTracker.logTrigger(openAd.adData.closeEvent().bundle);
        if(openAd.showListener != null) {
            openAd.showListener.onClose();
        }
        // The listener hears the close before autoLoadNext() starts the next load.
        openAd.autoLoadNext();
    }

    @Override
    public void onLoadFailure(TAdErrorCode tAdErrorCode, AdditionalInfo additionalInfo) {
        // A null error code is reported as code -1 with an empty message.
        int code = -1;
        String errMsg = "";
        if(tAdErrorCode != null) {
            code = tAdErrorCode.getErrorCode();
            errMsg = tAdErrorCode.getErrorMessage();
        }
        GameAdLog.error("GAD_Open", "On load open error by hs , the error code = " + code
                + ", the error message = " + errMsg);
        // The failed splash ad is destroyed and dropped before onLoadFailed() runs, so the adapter
        // holds no ad afterwards.
        if(openAd.splashAd != null) {
            openAd.splashAd.destroy();
            openAd.splashAd = null;
        }
        AnalyticsTracker.logTrigger(openAd.adData.loadEvent()
                .setResult(0)
                .setCode(code)
                .setMsg(errMsg)
                .setType(openAd.retryCount)
                .setHsInfo(openAd.infoSerializer.toJson(additionalInfo))
                .bundle
        );
        openAd.onLoadFailed(code, errMsg);
    }

    @Override
    public void onLoadSuccess(AdditionalInfo additionalInfo) {
        // A success records result 1 with no code or message, then lets the adapter finish the
        // load.
        AnalyticsTracker.logTrigger(openAd.adData.loadEvent()
                .setResult(1)
                .setHsInfo(openAd.infoSerializer.toJson(additionalInfo))
                .setType(openAd.retryCount)
                .bundle
        );
        openAd.onLoadSuccess();
    }

    @Override
    public void onShow(TAdNativeInfo tAdNativeInfo, AdditionalInfo additionalInfo) {
        String source = "" + String.valueOf(additionalInfo.getSource());
        GameAdLog.verbose("GAD_Open", "On show open ad by hs. The ad source = " + source);
        // The show event, with result 1 and the ad source, is recorded before the app's listener
        // hears onShow.
        AnalyticsTracker.logTrigger(openAd.adData.showEvent()
                .setResult(1)
                .setHsInfo(openAd.infoSerializer.toJson(additionalInfo))
                .setAdSourceId(source)
                .bundle
        );
        if(openAd.showListener != null) {
            openAd.showListener.onShow();
        }
    }

    @Override
    public void onShowError(TAdErrorCode tAdErrorCode, AdditionalInfo additionalInfo) {
        int code = -1;
        String errMsg = "";
        if(tAdErrorCode != null) {
            code = tAdErrorCode.getErrorCode();
            errMsg = tAdErrorCode.getErrorMessage();
        }
        GameAdLog.error("GAD_Open", "Hs open ad on show error , the error code = "
                + code + ",error message = " + errMsg);
        // Only the show event is recorded here; showListener is not called on a show error.
        AnalyticsTracker.logTrigger(openAd.adData.showEvent()
                .setResult(0)
                .setCode(code)
                .setMsg(errMsg)
                .setHsInfo(openAd.infoSerializer.toJson(additionalInfo))
                .bundle
        );
    }

    @Override
    public void onShowed(AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Open", "On get ad price by hs.");
        Bundle base = openAd.adData.bundle;
        // Copying into a new Bundle leaves adData's shared bundle unchanged, so the action and
        // hsInfo set here do not carry into later events.
        Bundle bundle = new Bundle();
        if(base != null) {
            bundle.putAll(base);
        }
        bundle.putString("action", "onShowPrice");
        String hsInfo = openAd.infoSerializer.toJson(additionalInfo);
        // hsInfo is left out when serialization gives nothing.
        if(!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
    }

    @Override
    public void onTrigger(AdditionalInfo additionalInfo) {
        Bundle base = openAd.adData.bundle;
        Bundle bundle = new Bundle();
        if(base != null) {
            bundle.putAll(base);
        }
        bundle.putString("action", "onCallLoad");
        // The retry count is stored as "type", matching the type set on load events.
        bundle.putInt("type", openAd.retryCount);
        String hsInfo = openAd.infoSerializer.toJson(additionalInfo);
        if(!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
        GameAdLog.debug("GAD_Open", "On trigger by hs.");
    }

    @Override
    public void onTriggerShow(AdditionalInfo additionalInfo) {
        GameAdLog.debug("GAD_Open", "On trigger show by hs.");
        // Like onShowed(), this works on a copy of the base bundle. Only the action name differs,
        // and no retry count is added.
        Bundle base = openAd.adData.bundle;
        Bundle bundle = new Bundle();
        if(base != null) {
            bundle.putAll(base);
        }
        bundle.putString("action", "onCallShow");
        String hsInfo = openAd.infoSerializer.toJson(additionalInfo);
        if(!TextUtils.isEmpty(hsInfo)) {
            bundle.putString("hsInfo", hsInfo);
        }
        AnalyticsTracker.logTrigger(bundle);
    }

}
