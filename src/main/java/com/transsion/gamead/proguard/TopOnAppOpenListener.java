/*
 * Receives TopOn splash callbacks for one TopOnAppOpenAd, logs each as an analytics event from the
 * owner's adData, and forwards it to the owner's load or show listener. Load success and failure
 * go through onLoadSuccess and onLoadFailed. A timeout instead sets the owner's state to failed
 * and calls the load listener directly. Dismissal notifies the close and then resets the owner.
 */
package com.transsion.gamead.proguard;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.game.analytics.AnalyticsTracker;

public final class TopOnAppOpenListener implements ATSplashAdListener {
    public final TopOnAppOpenAd owner;

    public TopOnAppOpenListener(TopOnAppOpenAd topOnAppOpenAd) {
        this.owner = topOnAppOpenAd;
    }

    @Override
    public final void onAdShow(ATAdInfo aTAdInfo) {
        this.owner.getClass();
        GameAdLog.debug("GAD_Open", "Show open ad by TopOn.");
        // The ad source id is the network firm id of the network that filled the ad, logged only
        // when the SDK supplies ad info.
        if (aTAdInfo != null) {
            AnalyticsTracker.logTrigger(this.owner.adData.showEvent().setResult(1).setAdSourceId(String.valueOf(aTAdInfo.getNetworkFirmId())).bundle);
        } else {
            AnalyticsTracker.logTrigger(this.owner.adData.showEvent().setResult(1).bundle);
        }
        GameAdShowListener gameAdShowListener = this.owner.showListener;
        if (gameAdShowListener != null) {
            gameAdShowListener.onShow();
        }
    }

    @Override
    public final void onAdClick(ATAdInfo aTAdInfo) {
        this.owner.getClass();
        GameAdLog.debug("GAD_Open", "On open ad clicked by top on.");
        AnalyticsTracker.logTrigger(this.owner.adData.clickEvent().bundle);
        GameAdShowListener gameAdShowListener = this.owner.showListener;
        if (gameAdShowListener != null) {
            gameAdShowListener.onClick();
        }
    }

    @Override
    public final void onAdDismiss(ATAdInfo aTAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        this.owner.getClass();
        GameAdLog.debug("GAD_Open", "Close open ad by TopOn.");
        AnalyticsTracker.logTrigger(this.owner.adData.closeEvent().bundle);
        GameAdShowListener gameAdShowListener = this.owner.showListener;
        if (gameAdShowListener != null) {
            gameAdShowListener.onClose();
        }
        // reset runs after onClose, so the game's listener sees the close before the owner is
        // reset.
        this.owner.reset();
    }

    @Override
    public final void onAdLoadTimeout() {
        this.owner.loadState = BaseAdInstance.STATE_FAILED;
        GameAdLog.warn("GAD_Open", "Load open ad time out by TopOn.");
        // Unlike onNoAdError, a timeout logs no load event and does not go through onLoadFailed;
        // it reports code -120 straight to the load listener.
        this.owner.loadListener.onAdFailedToLoad(-120, "Load open ad time out by TopOn.");
    }

    @Override
    public final void onNoAdError(AdError adError) {
        // The defaults cover a null error: code -100 and an empty message. A non-numeric code
        // string such as "timeout" makes parseInt throw, so the code stays -100 and the message
        // stays empty.
        int i = -100;
        String str = "";
        if (adError != null) {
            try {
                i = Integer.parseInt(adError.getCode());
                str = adError.getDesc();
            } catch (Exception unused) {
                this.owner.getClass();
                GameAdLog.error("GAD_Open", "Can not get error code from adError,use default error code -100.");
            }
        }
        this.owner.getClass();
        GameAdLog.error("GAD_Open", "Load open ad failed by top on. The error code = " + i + ", the error message = " + str);
        AnalyticsTracker.logTrigger(this.owner.adData.loadEvent().setResult(0).setCode(i).setMsg(str).setType(this.owner.retryCount).bundle);
        this.owner.onLoadFailed(i, str);
    }

    @Override
    public final void onAdLoaded(boolean z) {
        AnalyticsTracker.logTrigger(this.owner.adData.loadEvent().setResult(1).setType(this.owner.retryCount).bundle);
        this.owner.onLoadSuccess();
    }
}
