/*
 * Interstitial backed by TopOn's ATInterstitial. setLoadListener creates the TopOn listener that
 * loadAdImpl attaches to each new ATInterstitial built on the application context, so it must be
 * called first. Readiness is asked of the SDK, and destroyAdImpl detaches and drops both objects.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class TopOnInterstitialAd extends InterstitialAdBase {
    public ATInterstitial interstitialAd;
    public TopOnInterstitialListener adListener;

    @Override
    public void setLoadListener(GameAdLoadListener loadListener) {
        this.loadListener = loadListener;
        // A new TopOn listener each call; destroyAdImpl clears it, so a load after a destroy needs
        // setLoadListener again.
        adListener = new TopOnInterstitialListener(this);
    }

    @Override
    public boolean isShowing() {
        return isShown;
    }

    @Override
    public void showAd(Activity activity) {
        GameAdLog.debug("GAD_Interstitial", "Call show interstitial ad by top on, the ad unit = " + adUnitId);
        interstitialAd.show(activity);
        AnalyticsTracker.logTrigger(adData.callShowEvent().bundle);
    }


    @Override
    public boolean hasCachedAd() {
        return null != interstitialAd && interstitialAd.isAdReady();
    }

    @Override
    public String getAdNetworkName() {
        return "TopOn";
    }

    @Override
    public void loadAdImpl() {
        if (!checkContext()) {
            return;
        }
        String adunit_id = adUnitId;
        GameAdLog.debug("GAD_Interstitial", "Call load interstitial ad by top on , the ad unit = " + adunit_id);
        interstitialAd = new ATInterstitial(context.getApplicationContext(), adunit_id);
        interstitialAd.setAdListener(adListener);
        interstitialAd.load();
        // Logs the load call with retryCount as its type, which is 1 for the reload started on
        // close.
        AnalyticsTracker.logTrigger(adData.callLoadEvent().setType(retryCount).bundle);
        // Clears the flag that the close handler sets before its reload.
        AdConfigHelper.reloadAfterClose = false;
    }

    @Override
    public void destroyAdImpl() {
        if (null != interstitialAd) {
            interstitialAd.setAdListener(null);
        }
        adListener = null;
        interstitialAd = null;
        GameAdLog.debug("GAD_Interstitial", "Interstitial was destroy by top on.");
    }
}
