package com.transsion.gamead.proguard;

import android.app.Activity;

import com.hisavana.common.bean.TAdRequestBody;
import com.hisavana.mediation.ad.TRewardedAd;
import com.transsion.game.analytics.AnalyticsTracker;

import util.AdLock;

/**
 * Hs ad source reward ad
 */
public final class HsRewardAdapter extends RewardAdBase {
    //rewarded ad object
    public TRewardedAd rewardedAd;
    //load track
    public final AdLock loadTracker = new AdLock();

    @Override
    public boolean isReady2() {
        // Ready only when an ad object exists and the hs SDK reports a loaded ad.
        return rewardedAd != null && rewardedAd.hasAd();
    }

    @Override
    public String getPlatformName() {
        return "hs";
    }

    @Override
    public void showAd(Activity activity) {
        AdLogger.debug("GAD_Reward", "Call show reward ad by hs.");
        AnalyticsTracker.logTrigger(adHelper.callShowEvent().bundle);
        // Call only after isReady2 returns true, because rewardedAd is used directly.
        rewardedAd.show(activity);
    }

    @Override
    public void load() {
        String adUnitId = this.adUnitId;
        if (!checkContext()) {
            return;
        }
        AdLogger.debug("GAD_Reward", "Call load reward ad by hs , ad unit id = " + adUnitId);
        AnalyticsTracker.logTrigger(adHelper.callLoadEvent().setType(retryCount).bundle);
        // The application context is passed so the ad object does not hold the activity.
        rewardedAd = new TRewardedAd(context.getApplicationContext(), adUnitId);
        //set hs listener
        TAdRequestBody requestBody = new TAdRequestBody
                .AdRequestBodyBuild()
                .setAdditionalListener(new HsRewardListener(this))
                .build();
        // The listener goes on the request body before loadAd so every load callback reaches
        // HsRewardListener.
        rewardedAd.setRequestBody(requestBody);
        rewardedAd.loadAd();
    }

    @Override
    public void destroy() {
        AdLogger.debug("GAD_Reward", "On reward destroy by hs.");
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
    }

}
