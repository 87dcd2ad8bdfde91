/*
 * AdMob app-open ad controller that loads one AppOpenAd through AppOpenAd.load and holds it until
 * it is shown, expires or is destroyed. It shows the ad with a full-screen callback. The load,
 * full-screen and paid-event callback classes write back into its public fields appOpenAd,
 * loadTime, responseId and adSourceId, so those fields are the state shared among them.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AppOpenAdController extends AppOpenAdBase {
    @Override
    public final boolean hasCachedAd() {
        // A loaded ad is treated as expired after four hours.
        if (this.appOpenAd != null && System.currentTimeMillis() - this.loadTime < 14400000L) {
            return true;
        }
        // An expired ad is dropped here, so a false result also empties the slot.
        this.appOpenAd = null;
        return false;
    }

    @Override
    public final void showAd(Activity activity) {
        GameAdLog.debug("GAD_Open", "Call show open by admob.");
        this.context = activity.getApplicationContext();
        // Precondition: appOpenAd must already be set, because it is dereferenced here without a
        // check.
        this.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        this.appOpenAd.show(activity);
        AnalyticsTracker.logTrigger(this.adData.callShowEvent().bundle);
    }

    @Override
    public final String getAdNetworkName() {
        return "AdMob";
    }

    @Override
    public final void loadAdImpl() {
        if (!checkContext()) {
            return;
        }
        AdRequest adRequest = (new AdRequest.Builder()).build();
        // retryCount goes into the load event's type, so a retry can be told apart from a first
        // load.
        AnalyticsTracker.logTrigger(this.adData.callLoadEvent().setType(this.retryCount).bundle);
        GameAdLog.debug("GAD_Open", "Call load open ad by admob, the ad unit = " + this.adUnitId);
        AppOpenAd.load(this.context, this.adUnitId, adRequest, new AppOpenLoadCallback(this));
    }

    @Override
    public final void destroyAdImpl() {
        GameAdLog.debug("GAD_Open", "On open destroy by admob.");
        if (this.appOpenAd != null) {
            // Both listeners are detached before the reference is dropped, so the SDK ad object no
            // longer holds this controller's callbacks.
            this.appOpenAd.setFullScreenContentCallback(null);
            this.appOpenAd.setOnPaidEventListener(null);
            this.appOpenAd = null;
        }
    }

    public AppOpenAd appOpenAd;
    public long loadTime = 0L;
    /**
     * Refreshed from the ad's response info by the show callback and by each paid event.
     */
    public String responseId = "";
    /**
     * Stays "-1" until a show callback finds loaded adapter info.
     */
    public String adSourceId = "-1";
}
