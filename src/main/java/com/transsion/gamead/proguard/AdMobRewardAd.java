/*
 * Wraps an AdMob rewarded ad in the shared reward ad base. loadAdImpl() starts an AdMob load, and
 * RewardAdLoadCallback receives the result, stores the ad in rewardedAd and stamps loadTime.
 * hasCachedAd() treats that ad as usable for one hour, and showAd() attaches the full-screen and
 * reward callbacks before showing it. destroyAdImpl() detaches the callbacks and drops both the ad
 * and the load callback.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AdMobRewardAd extends RewardAdBase {

    public RewardedAd rewardedAd;
    public RewardAdLoadCallback loadCallback;
    public long loadTime = 0L;

    public String responseId = "";
    public String adSourceId = "-1";

    @Override
    public void showAd(Activity activity) {
        GameAdLog.debug("GAD_Reward", "Call show reward by admob.");
        context = activity.getApplicationContext();
        // The full-screen callback is set before show() so that it is in place for the show's
        // first events.
        rewardedAd.setFullScreenContentCallback(new RewardFullScreenListener(this));
        AnalyticsTracker.logTrigger(adData.callShowEvent().bundle);
        rewardedAd.show(activity, new RewardShowCallback(this));
    }

    @Override
    public String getAdNetworkName() {
        return "AdMob";
    }

    @Override
    public boolean hasCachedAd() {
        // A loaded ad is kept for one hour.
        if(rewardedAd != null && System.currentTimeMillis() - loadTime < 3600000L) {
            return true;
        }
        rewardedAd = null;
        return false;
    }

    @Override
    public void loadAdImpl() {
        boolean hasContext = checkContext();
        if(!hasContext) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        GameAdLog.debug("GAD_Reward", "Call load reward ad by admob, the ad unit = " + adUnitId);
        loadCallback = new RewardAdLoadCallback(this);
        AnalyticsTracker.logTrigger(adData.callLoadEvent().setType(retryCount).bundle);
        RewardedAd.load(context.getApplicationContext(), adUnitId, request, loadCallback);
    }

    @Override
    public void destroyAdImpl() {
        GameAdLog.debug("GAD_Reward", "On reward destroy by admob.");
        if(rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd.setOnPaidEventListener(null);
            rewardedAd = null;
        }
        loadCallback = null;
    }
}
