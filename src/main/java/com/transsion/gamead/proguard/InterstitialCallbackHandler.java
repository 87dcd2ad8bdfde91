package com.transsion.gamead.proguard;

import com.transsion.gamead.AdHelper;
import com.transsion.gamead.AdManager;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.game.analytics.AnalyticsTracker;

import java.util.concurrent.ScheduledFuture;

public final class InterstitialCallbackHandler {
    public ScheduledFuture timeoutTask = null;
    public final AdCacheManager controller = new AdCacheManager();
    /**
     * The game's listener of the offline show, set when InterstitialShowTask starts PsAdActivity.
     */
    public GameAdShowListener showListener;

    /**
     * Handles ps show results: -20 and -10 are failures, 10 means shown, 20 means closed. Any
     * other code is ignored.
     */
    public final void handleResult(int i, String str) {
        AdCacheManager adCacheManager = this.controller;
        adCacheManager.getClass();
        if (i == -20 || i == -10) {
            // Failures are logged under plan id "-1" and the cache is cleared.
            AnalyticsTracker.logTrigger(new InterstitialParams("-1", adCacheManager.placement).showEvent().setResult(0).setCode(i).bundle);
            adCacheManager.fetchAdInfo("-1", String.valueOf(i));
            adCacheManager.clearCache();
            if (showListener != null) showListener.onShowFailed(i, str);
            return;
        }
        if (i == 10) {
            GameAdLog.debug("GAD_Interstitial", "On call interstitial show successful by ps, the plan id = " + adCacheManager.planId);
            AnalyticsTracker.logTrigger(new InterstitialParams(adCacheManager.planId, adCacheManager.placement).showEvent().setResult(1).bundle);
            adCacheManager.fetchAdInfo(adCacheManager.planId, "1");
            if (showListener != null) showListener.onShow();
            return;
        }
        if (i != 20) {
            return;
        }
        GameAdLog.debug("GAD_Interstitial", "On call interstitial page close by ps, the plan id = " + adCacheManager.planId);
        adCacheManager.fetchAdInfo(adCacheManager.planId, "3");
        AnalyticsTracker.logTrigger(new InterstitialParams(adCacheManager.planId, adCacheManager.placement).closeEvent().bundle);
        adCacheManager.clearCache();
        if (showListener != null) showListener.onClose();
        // After a close, the ready flag is set and the next interstitial is loaded with the
        // pending listener, all under the cache manager's lock.
        synchronized (adCacheManager) {
            AdConfigHelper.ready = true;
            AdHelper.loadInterstitial(adCacheManager.context, AdManager.getInstance().pendingListener);
        }
    }
}
