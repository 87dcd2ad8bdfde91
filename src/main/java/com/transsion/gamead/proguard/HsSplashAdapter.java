package com.transsion.gamead.proguard;

import android.app.Activity;

import com.hisavana.common.bean.TAdRequestBody;
import com.hisavana.mediation.ad.TSplashAd;
import com.hisavana.mediation.ad.TSplashView;
import com.transsion.game.analytics.AnalyticsTracker;

import com.google.gson.Gson;

/**
 * Hs ad source open interstitial ad
 */
public final class HsSplashAdapter extends AppOpenAdBase {
    public final Gson infoSerializer = new Gson();
    public TSplashAd splashAd;

    @Override
    public boolean hasCachedAd() {
        // Ready only when a splash ad object exists and the hs SDK reports a loaded ad. This is
        // false after destroy().
        return splashAd != null && splashAd.hasAd();
    }

    @Override
    public String getAdNetworkName() {
        return "hs";
    }

    @Override
    public void showAd(Activity activity) {
        AnalyticsTracker.logTrigger(adData.callShowEvent().bundle);
        // Call only after hasCachedAd returns true, because splashAd is used directly. Each show
        // creates a fresh TSplashView on the given activity.
        TSplashView tSplashView = new TSplashView(activity);
        splashAd.showAd(tSplashView);
        GameAdLog.debug("GAD_Open", "Request call show open ad by hs.");
    }

    @Override
    public void loadAdImpl() {
        if (!checkContext()) {
            return;
        }
        // Each load creates a new TSplashAd for the current ad unit.
        splashAd = new TSplashAd(context, adUnitId);
        //add additional listener
        TAdRequestBody requestBody = new TAdRequestBody
                .AdRequestBodyBuild()
                .setAdditionalListener(new HsOpenAdListener(this))
                .build();
        // Both listeners are set before loadAd so load and skip callbacks reach this adapter.
        splashAd.setRequestBody(requestBody);
        splashAd.setOnSkipListener(new OpenAdSkipListener(this));
        //start load ad
        AnalyticsTracker.logTrigger(adData.callLoadEvent().setType(retryCount).bundle);
        GameAdLog.debug("GAD_Open", "Call load open ad by hs, the ad unit = " + adUnitId);
        splashAd.loadAd();
    }

    @Override
    public void destroyAdImpl() {
        GameAdLog.debug("GAD_Open", "On open destroy by hs.");
        if (splashAd != null) {
            splashAd.destroy();
            // Cleared so that hasCachedAd reports false and a repeated destroy does nothing.
            splashAd = null;
        }
    }

}
