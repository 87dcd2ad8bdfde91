/*
 * Task run with the manager to show the interstitial. It allows one request per 500 ms and runs
 * checkPrecondition as a show of type 1. It fails with -90 when no ad is ready, logs an adState
 * event and resets AdManager.loadState to 0. It then shows the slot ad or, when that is not ready
 * and an offline ad is held, PsAdActivity.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.content.Intent;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.impl.ps.PsAdActivity;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdManagerHolder;
import com.transsion.gamead.proguard.EventBundleBase;
import com.transsion.gamead.proguard.FullScreenAdContract;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.InterstitialAdBase;
import com.transsion.gamead.proguard.InterstitialAdData;
import com.transsion.gamead.proguard.AdSlotManager;

public final class InterstitialShowTask implements AdManagerTask {

    public final Activity activity;
    public final GameAdShowListener listener;

    public InterstitialShowTask(Activity activity, GameAdShowListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void execute(AdManager manager) {
        Activity activity = this.activity;
        GameAdShowListener listener = this.listener;

        GameAdLog.debug("GAD_Interstitial", "User request show interstitial.");
        // The time is stored before the precondition check, so a request refused for init, switch,
        // thread or unit ID still blocks another attempt for 500 ms. Example: requests at 1000 ms
        // and 1300 ms, and the second fails with -60.
        if (System.currentTimeMillis() - InterstitialThrottle.lastShowTime < 500) {
            GameAdLog.error("GAD_Interstitial", "You should not request advertisements too frequently.");
            if (listener != null) {
                listener.onShowFailed(-60, "You should not request advertisements too frequently.");
            }
            return;
        }

        InterstitialThrottle.lastShowTime = System.currentTimeMillis();
        // Action 2 makes checkPrecondition report failures through onShowFailed and the
        // show-failure tracker.
        if (!AdManager.checkPrecondition(activity, listener, null, 1, 2)) {
            return;
        }

        AdSlotManager adSlotManager = AdSlotManager.instance;
        FullScreenAdContract ad = adSlotManager.getInterstitialAd();
        // Readiness here comes from AdHelper, not from the slot ad. Analytics gets -91 while the
        // listener gets -90, and the listener is told only when it is non-null.
        if (!AdHelper.isInterstitialReady()) {
            AdAnalytics.trackShowFail(-91, "interstitial");

            if (listener != null) {
                GameAdLog.debug("GAD_Interstitial",
                        "Interstitial ad is not ready, you should call load first or wait to loaded.");
                listener.onShowFailed(-90, "Interstitial ad is not ready, you should call load first or wait to loaded.");
            }
            return;
        }

        // Only an InterstitialAdBase supplies the source and unit ID. The event reuses the
        // InterstitialAdData bundle but removes the load-result keys, recording 10 when the slot
        // ad is ready and -1 otherwise.
        if (ad instanceof InterstitialAdBase) {
            InterstitialAdBase adBase = (InterstitialAdBase) ad;
            EventBundleBase data = new InterstitialAdData(adBase.adSource, adBase.adUnitId);
            int result = adSlotManager.getInterstitialAd().isReady() ? 10 : -1;
            data.bundle.putString("action", "adState");
            data.bundle.putInt("result", result);
            data.bundle.remove("code");
            data.bundle.remove("msg");
            data.bundle.remove("adSourceId");
            data.bundle.remove("hsInfo");
            data.bundle.remove("responseId");
            AnalyticsTracker.logTrigger(data.bundle);
        }

        ad.isReady();
        // Reset so the next loadAd sees no result since this show.
        AdManager.loadState = 0;
        // With no online ad, the offline ad held by loadInterstitial shows in PsAdActivity.
        if (!ad.isReady() && AdManagerHolder.callbackHandler.cacheManager.hasOfflineAd) {
            // The listener is stored on the shared callback handler, since an Intent cannot carry
            // it to PsAdActivity.
            AdManagerHolder.callbackHandler.showListener = listener;
            activity.startActivity(new Intent(activity, PsAdActivity.class));
            return;
        }
        ad.show(activity, listener);
    }
}
