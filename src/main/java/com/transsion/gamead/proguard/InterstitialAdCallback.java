/*
 * Google Mobile Ads full-screen callbacks for one AdMobInterstitialAd. Each event logs an
 * analytics bundle from the ad's adData, updates isShown and forwards to the ad's show listener.
 * The response id is added while the loaded interstitial is still held. Dismissal and show failure
 * drop the held interstitial, so later events log without a response id. After a dismissal the
 * callback may start an automatic reload with reloadAfterClose set. A failed show sets the risk
 * checker's last show time back to 0.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.AdManager;
import com.transsion.gamead.adconfig.AdConfigHelper;

/**
 * admob 全屏广告的事件回调
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {

    public final AdMobInterstitialAd interstitialAd;
    public final Activity activity;

    /**
     * The activity is kept so the reload after dismissal has one to pass to
     * AdHelper.loadInterstitial.
     */
    public InterstitialAdCallback(AdMobInterstitialAd adMobAd, Activity activity) {
        this.interstitialAd = adMobAd;
        this.activity = activity;
    }

    // 全屏广告点击事件
    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        GameAdLog.debug("GAD_Interstitial", "On interstitial ad clicked by admob.");
        // The response id is only available while the held interstitial exists; once a dismissal
        // or failure has nulled it, the plain click event is logged.
        if (interstitialAd.interstitialAd != null) {
            AnalyticsTracker.logTrigger(
                interstitialAd.adData.clickEvent().setResponseId(interstitialAd.interstitialAd.getResponseInfo().getResponseId()).bundle);
        } else {
            AnalyticsTracker.logTrigger(interstitialAd.adData.clickEvent().bundle);
        }
        if (interstitialAd.showListener != null) {
            interstitialAd.showListener.onClick();
        }
    }

    // 全屏广告关闭回调
    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        GameAdLog.debug("GAD_Interstitial", "On close interstitial ad by admob.");
        if (interstitialAd.interstitialAd != null) {
            AnalyticsTracker.logTrigger(interstitialAd.adData
                .closeEvent()
                .setResponseId(interstitialAd.interstitialAd.getResponseInfo().getResponseId())
                .bundle);
            // Dropping the reference means this used ad is not reported again, and later events
            // take the else branches.
            interstitialAd.interstitialAd = null;
        } else {
            AnalyticsTracker.logTrigger(interstitialAd.adData.closeEvent().bundle);
        }
        // isShown is cleared before onClose, so the listener already sees a non-showing state.
        interstitialAd.isShown = false;
        if (interstitialAd.showListener != null) {
            interstitialAd.showListener.onClose();
        }
        // The reload happens only when canInterstitialPreload allows it; otherwise the next load
        // is left to the caller.
        final boolean preloadStrategy = AdConfigHelper.canInterstitialPreload();
        if (preloadStrategy) {
            GameAdLog.debug("GAD_Interstitial", "Auto load interstitial ad while ad close by admob.");
            // 广告关闭之后，重新拉取新的广告。
            synchronized (this) {
                // Setting the flag just before the load makes InterstitialAdBase.load pass retry
                // count 1, and that load clears the flag again.
                AdConfigHelper.reloadAfterClose = true;
                // AdManager's pendingListener receives the result of this automatic load.
                AdHelper.loadInterstitial(this.activity, AdManager.getInstance().pendingListener);
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // Undoes the stamp InterstitialAdBase.show set before showing, so a failed attempt is not
        // recorded as a recent show.
        RiskCheckHolder.INSTANCE.lastShowTime = 0L;
        interstitialAd.isShown = false;
        GameAdLog.error(
            "GAD_Interstitial",
            "On interstitial ad show failed by admob. The error code = " + adError.getCode() + ",error message = " + adError
                .getMessage());
        if (interstitialAd.interstitialAd != null) {
            AnalyticsTracker.logTrigger(interstitialAd.adData
                .showEvent()
                .setResult(0)
                .setCode(adError.getCode())
                .setMsg(adError.getMessage())
                .setResponseId(interstitialAd.interstitialAd.getResponseInfo().getResponseId())
                .bundle);
            interstitialAd.interstitialAd = null;
        } else {
            // Same show-failure event with result 0, minus the response id, because the held ad is
            // gone.
            AnalyticsTracker.logTrigger(interstitialAd.adData.showEvent().setResult(0).setCode(adError.getCode()).setMsg(adError.getMessage()).bundle);
        }
        if (interstitialAd.showListener != null) {
            // The listener gets the SDK's error code and message unchanged.
            interstitialAd.showListener.onShowFailed(adError.getCode(), adError.getMessage());
        }
    }

    // 全屏广告展示
    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        GameAdLog.debug("GAD_Interstitial", "On interstitial ad was impression by admob.");
        // isShown is set by both the impression and the shown callback, whichever arrives.
        interstitialAd.isShown = true;
        if (interstitialAd.showListener != null) {
            interstitialAd.showListener.onAdImpression();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        interstitialAd.isShown = true;
        GameAdLog.debug("GAD_Interstitial", "On interstitial ad was show by admob.");
        if (interstitialAd.interstitialAd != null) {
            ResponseInfo responseInfo = interstitialAd.interstitialAd.getResponseInfo();
            AdapterResponseInfo loadedAdapter = responseInfo.getLoadedAdapterResponseInfo();
            // The response id and ad source id are kept on the ad for the show event. adSourceId
            // stays unchanged when no adapter reports a loaded source.
            interstitialAd.responseId = responseInfo.getResponseId();
            // Example: if no adapter reports a loaded source, the default "-1" or the id from an
            // earlier show is reported.
            if (loadedAdapter != null) {
                interstitialAd.adSourceId = loadedAdapter.getAdSourceId();
            }
        }
        interstitialAd.isShown = true;
        // Result 1 marks success. When the held interstitial is already null, the ids recorded by
        // an earlier show are reused.
        AnalyticsTracker.logTrigger(interstitialAd.adData.showEvent().setResult(1).setAdSourceId(interstitialAd.adSourceId).setResponseId(interstitialAd.responseId).bundle);
        if (interstitialAd.showListener != null) {
            interstitialAd.showListener.onShow();
        }
    }
}
