/*
 * Wraps a Google Mobile Ads interstitial for the shared interstitial base class. loadAdImpl starts
 * a load, and its AdMobInterstitialLoadCallback stores the ad and the load time back on this
 * object. hasCachedAd treats that ad as usable for one hour. showAd attaches a full-screen
 * callback and then shows the ad, and destroyAdImpl detaches the listeners and drops the ad.
 * Call-load and call-show analytics events are logged through adData just before each SDK call.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.transsion.game.analytics.AnalyticsTracker;

import java.util.concurrent.TimeUnit;

public final class AdMobInterstitialAd extends InterstitialAdBase {
    public InterstitialAd interstitialAd;
    public AdMobInterstitialLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds written by the load callback on success and compared against
     * System.currentTimeMillis in hasCachedAd.
     */
    public long loadTime = 0;
    public String responseId = "";
    public String adSourceId = "-1";

    @Override
    public final String getAdNetworkName() {
        return "AdMob";
    }

    @Override
    public final boolean hasCachedAd() {
        // Example: an ad loaded at time t and checked at t plus 59 minutes returns true. At t plus
        // 60 minutes the ad is discarded and false is returned, so a later show needs a new load.
        if (this.interstitialAd != null && System.currentTimeMillis() - this.loadTime < TimeUnit.HOURS.toMillis(1L)) {
            return true;
        }
        this.interstitialAd = null;
        return false;
    }

    @Override
    public final boolean isShowing() {
        return this.isShown;
    }

    @Override
    public final void loadAdImpl() {
        if (!checkContext()) {
            return;
        }
        String str = this.adUnitId;
        AdRequest build = new AdRequest.Builder().build();
        GameAdLog.debug("GAD_Interstitial", "Call load interstitial ad by admob , the ad unit = " + str);
        // A fresh callback per load ties the result to this instance; destroyAdImpl drops the
        // reference again.
        this.loadCallback = new AdMobInterstitialLoadCallback(this);
        AnalyticsTracker.logTrigger(this.adData.callLoadEvent().setType(this.retryCount).bundle);
        InterstitialAd.load(this.context.getApplicationContext(), str, build, this.loadCallback);
    }

    @Override
    public final void showAd(Activity activity) {
        GameAdLog.debug("GAD_Interstitial", "User request show interstitial ad by admob.");
        this.context = activity.getApplicationContext();
        // The full-screen callback is attached before show so that this display's events reach
        // InterstitialAdCallback. interstitialAd must already be loaded when showAd is called.
        this.interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this, activity));
        AnalyticsTracker.logTrigger(this.adData.callShowEvent().bundle);
        this.interstitialAd.show(activity);
    }

    @Override
    public final void destroyAdImpl() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd.setOnPaidEventListener(null);
            this.interstitialAd = null;
        }
        this.isShown = false;
        this.loadCallback = null;
        GameAdLog.debug("GAD_Interstitial", "On internal ad was destroy by admob.");
    }
}
