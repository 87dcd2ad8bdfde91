/*
 * Relays TopOn interstitial callbacks to the owning TopOnInterstitialAd. Load results go to
 * analytics and then to onLoadSuccess or onLoadFailed. Click, show, close and video errors go to
 * analytics and to the show listener. isShown follows show, video start, close and video error.
 * Close may start the next load, and a video error drops the owner's interstitial.
 */
package com.transsion.gamead.proguard;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.AdManager;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class TopOnInterstitialListener implements ATInterstitialListener {
    public final TopOnInterstitialAd owner;

    public TopOnInterstitialListener(TopOnInterstitialAd adObj) {
        owner = adObj;
    }

    @Override
    public void onInterstitialAdLoaded() {
        // retryCount is logged as the event type, so a reload after close shows up as 1.
        AnalyticsTracker.logTrigger(owner.adData.loadEvent().setResult(1).setType(owner.retryCount).bundle);
        owner.onLoadSuccess();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // Falls back to -100 and an empty message when adError is null or its code is not numeric.
        // A parse failure also leaves the message empty, because getDesc is read after the parse.
        int errorCode = -100;
        String message = "";
        if (adError != null) {
            try {
                errorCode = Integer.parseInt(adError.getCode());
                message = adError.getDesc();
            } catch (Exception e) {
                GameAdLog.error("GAD_Interstitial", "Can not get error code from adError,use default error code -100.");
            }
        }
        GameAdLog.error("GAD_Interstitial", "On interstitial ad error by top on, the code = " + errorCode + ",the message = " + message);
        AnalyticsTracker.logTrigger(owner.adData.loadEvent().setResult(0).setCode(errorCode).setMsg(message).setType(owner.retryCount).bundle);
        owner.onLoadFailed(errorCode, message);
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        GameAdLog.debug("GAD_Interstitial", "On interstitial ad clicked by top on.");
        AnalyticsTracker.logTrigger(owner.adData.clickEvent().bundle);
        if (owner.showListener != null) {
            owner.showListener.onClick();
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        owner.isShown = true;
        GameAdLog.verbose("GAD_Interstitial", "On interstitial ad show by top on.");
        // The network firm id is attached as ad source id only when TopOn supplies ad info.
        if (entity != null) {
            AnalyticsTracker.logTrigger(owner.adData.showEvent().setResult(1).setAdSourceId(String.valueOf(entity.getNetworkFirmId())).bundle);
        } else {
            AnalyticsTracker.logTrigger(owner.adData.showEvent().setResult(1).bundle);
        }
        if (owner.showListener != null) {
            owner.showListener.onShow();
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        owner.isShown = false;
        GameAdLog.debug("GAD_Interstitial", "On interstitial ad close by top on.");
        AnalyticsTracker.logTrigger(owner.adData.closeEvent().bundle);
        if (owner.showListener != null) {
            owner.showListener.onClose();
        }
        // The reload on close uses retryCount 1 rather than 0. It sets
        // AdConfigHelper.reloadAfterClose before loading, and load() sets it back to false.
        if (AdConfigHelper.canInterstitialPreload()) {
            GameAdLog.debug("GAD_Interstitial", "Auto load interstitial ad while ad close by top on.");
            owner.retryCount = 1;
            AdConfigHelper.reloadAfterClose = true;
            // Reloads through AdHelper with the owner's context and the manager's pending
            // listener.
            AdHelper.loadInterstitial(owner.context, AdManager.getInstance().pendingListener);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        // Set here as well, so isShowing is already true once video playback starts.
        owner.isShown = true;
        GameAdLog.debug("GAD_Interstitial", "On interstitial video ad start by top on.");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        GameAdLog.debug("GAD_Interstitial", "On interstitial video ad end loaded by top on.");
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        // Runs before the null check, so every video error resets the shared last show time.
        RiskCheckHolder.INSTANCE.lastShowTime = 0L;
        owner.isShown = false;
        int errorCode;
        if (null != adError) {
            GameAdLog.error("GAD_Interstitial", "On interstitial video ad error by top on. The error code = "
                    + adError.getCode() + ", the message = " + adError.getDesc());
            try {
                errorCode = Integer.parseInt(adError.getCode());
            } catch (Exception e) {
                GameAdLog.error("GAD_Interstitial", "Parse error code to int error by top on.");
                // -1 here, unlike the -100 fallback used for load failures.
                errorCode = -1;
            }
            AnalyticsTracker.logTrigger(owner.adData.showEvent().setResult(0).setCode(errorCode).setMsg(adError.getDesc()).bundle);
            // With a null adError nothing reaches analytics or the show listener.
            if (owner.showListener != null) {
                owner.showListener.onShowFailed(errorCode, adError.getDesc());
            }
        }
        // Dropped even when adError is null, so hasCachedAd is false until the next load.
        owner.interstitialAd = null;
    }
}
