/*
 * Rewarded video ad backed by TopOn's ATRewardVideoAd. loadAdImpl creates a new ad object on the
 * application context for each load, attaches the listener that setLoadListener last created, logs
 * a load event with the retry count and starts loading. showAd logs a show event and then displays
 * the ad on the given activity. destroyAdImpl detaches the listener and drops both references.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdLoadListener;

public final class TopOnRewardAd extends RewardAdBase {

    public ATRewardVideoAd rewardVideo;
    public TopOnRewardListener listener;

    @Override
    public void setLoadListener(GameAdLoadListener loadListener) {
        this.loadListener = loadListener;
        // Each call creates a new listener; only ads loaded afterwards receive it.
        this.listener = new TopOnRewardListener(this);
    }

    @Override
    public void showAd(Activity activity) {
        GameAdLog.debug("GAD_Reward", "Call show reward ad by top on.");
        AnalyticsTracker.logTrigger(adData.showEvent().bundle);
        rewardVideo.show(activity);
    }

    @Override
    public String getAdNetworkName() {
        return "TopOn";
    }

    @Override
    public boolean hasCachedAd() {
        // False before the first load and after destroy, when no ad object is held.
        return rewardVideo != null && rewardVideo.isAdReady();
    }

    @Override
    public void loadAdImpl() {
        if (!checkContext()) {
            return;
        }
        final String adUnitId = this.adUnitId;
        GameAdLog.debug("GAD_Reward", "Call load reward ad by top on , ad unit id = " + adUnitId);
        AnalyticsTracker.logTrigger(adData.loadEvent().setType(retryCount).bundle);
        // Built on the application context, so the ad object does not keep the caller's context.
        rewardVideo = new ATRewardVideoAd(context.getApplicationContext(), adUnitId);
        rewardVideo.setAdListener(listener);
        rewardVideo.load();
    }

    @Override
    public void destroyAdImpl() {
        GameAdLog.debug("GAD_Reward", "On reward destroy by top on.");
        if (rewardVideo != null) {
            // The listener is detached first, so TopOn callbacks that arrive after destroy no
            // longer reach this ad.
            rewardVideo.setAdListener(null);
        }
        rewardVideo = null;
        listener = null;
    }
}
