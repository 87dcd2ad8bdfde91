/*
 * Reward ad adapter for the "hs" source. Each loadAdImpl call creates a new TRewardedAd on the
 * application context, with an HsRewardListener that reports back to this adapter, and logs a
 * call-load event tagged with retryCount. hasCachedAd is true only while that object exists and
 * reports an ad. showAd logs a call-show event and shows the held ad. destroyAdImpl destroys the
 * held ad.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.hisavana.common.bean.TAdRequestBody;
import com.hisavana.mediation.ad.TRewardedAd;
import com.transsion.game.analytics.AnalyticsTracker;

import com.google.gson.Gson;

/**
 * Hs ad source reward ad
 */
public final class HsRewardAdapter extends RewardAdBase {
    //rewarded ad object
    public TRewardedAd rewardedAd;
    /**
     * Used by HsRewardListener to turn each AdditionalInfo into the JSON "hsInfo" field of its
     * events.
     */
    public final Gson infoSerializer = new Gson();

    @Override
    public boolean hasCachedAd() {
        return rewardedAd != null && rewardedAd.hasAd();
    }

    @Override
    public String getAdNetworkName() {
        return "hs";
    }

    @Override
    public void showAd(Activity activity) {
        GameAdLog.debug("GAD_Reward", "Call show reward ad by hs.");
        AnalyticsTracker.logTrigger(adData.callShowEvent().bundle);
        // Call only after hasCachedAd returns true, because rewardedAd is used directly.
        rewardedAd.show(activity);
    }

    @Override
    public void loadAdImpl() {
        String adUnitId = this.adUnitId;
        // When the context check fails, no event is logged and no ad object is created.
        if (!checkContext()) {
            return;
        }
        GameAdLog.debug("GAD_Reward", "Call load reward ad by hs , ad unit id = " + adUnitId);
        AnalyticsTracker.logTrigger(adData.callLoadEvent().setType(retryCount).bundle);
        // The application context is passed rather than the stored context itself.
        rewardedAd = new TRewardedAd(context.getApplicationContext(), adUnitId);
        //set hs listener
        TAdRequestBody requestBody = new TAdRequestBody
                .AdRequestBodyBuild()
                .setAdditionalListener(new HsRewardListener(this))
                .build();
        rewardedAd.setRequestBody(requestBody);
        rewardedAd.loadAd();
    }

    @Override
    public void destroyAdImpl() {
        GameAdLog.debug("GAD_Reward", "On reward destroy by hs.");
        if (rewardedAd != null) {
            // The null check covers a destroy that comes before any load.
            rewardedAd.destroy();
        }
    }

}
