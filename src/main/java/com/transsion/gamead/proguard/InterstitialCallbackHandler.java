/*
 * Turns result codes from the offline interstitial show into analytics events, cache-manager
 * reports and calls on the game's showListener. Codes -20 and -10 are failures: they log a failed
 * show under plan id "-1" and clear the cache. Code 10 is a successful show. Code 20 is a close,
 * which clears the cache, notifies the listener and starts loading the next interstitial. Any
 * other code is ignored.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.AdHelper;
import com.transsion.gamead.AdManager;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.game.analytics.AnalyticsTracker;

import java.util.concurrent.ScheduledFuture;

public final class InterstitialCallbackHandler {
    public ScheduledFuture timeoutTask = null;
    public final AdCacheManager cacheManager = new AdCacheManager();
    /**
     * The game's listener of the offline show, set when InterstitialShowTask starts PsAdActivity.
     */
    public GameAdShowListener showListener;

    public final void handleResult(int code, String message) {
        if (code == -20 || code == -10) {
            AnalyticsTracker.logTrigger(new InterstitialParams("-1", cacheManager.placement).showEvent().setResult(0).setCode(code).bundle);
            cacheManager.reportEvent("-1", String.valueOf(code));
            cacheManager.clearCache();
            if (showListener != null) showListener.onShowFailed(code, message);
            return;
        }
        if (code == 10) {
            GameAdLog.debug("GAD_Interstitial", "On call interstitial show successful by ps, the plan id = " + cacheManager.planId);
            AnalyticsTracker.logTrigger(new InterstitialParams(cacheManager.planId, cacheManager.placement).showEvent().setResult(1).bundle);
            // A successful show leaves the cache in place; only failures and closes clear it.
            cacheManager.reportEvent(cacheManager.planId, "1");
            if (showListener != null) showListener.onShow();
            return;
        }
        if (code != 20) {
            return;
        }
        GameAdLog.debug("GAD_Interstitial", "On call interstitial page close by ps, the plan id = " + cacheManager.planId);
        // The plan id and placement are read for the "3" report and the close event before
        // clearCache runs.
        cacheManager.reportEvent(cacheManager.planId, "3");
        AnalyticsTracker.logTrigger(new InterstitialParams(cacheManager.planId, cacheManager.placement).closeEvent().bundle);
        cacheManager.clearCache();
        if (showListener != null) showListener.onClose();
        // After a close, the reload flag is set and the next interstitial is loaded with the
        // pending listener, all under the cache manager's lock.
        synchronized (cacheManager) {
            AdConfigHelper.reloadAfterClose = true;
            AdHelper.loadInterstitial(cacheManager.context, AdManager.getInstance().pendingListener);
        }
    }
}
