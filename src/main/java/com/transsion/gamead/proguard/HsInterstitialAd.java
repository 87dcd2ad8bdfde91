/*
 * Wraps a Hisavana interstitial. Each load creates a fresh TInterstitialAd for the current unit,
 * attaches an HsAdditionalListener to receive load and show results, and starts loading. A load
 * attempted while canLoad is false fails at once with code -100. That failure goes to both the
 * load listener and the load-failure tracking.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.hisavana.common.bean.TAdRequestBody;
import com.hisavana.mediation.ad.TInterstitialAd;
import com.transsion.game.analytics.AnalyticsTracker;
import com.google.gson.Gson;

public final class HsInterstitialAd extends InterstitialAdBase {

    public final Gson infoSerializer = new Gson();
    public TInterstitialAd interstitialAd;
    public boolean canLoad = true;

    @Override
    public boolean isShowing() {
        return isShown;
    }

    @Override
    public void showAd(Activity activity) {
        GameAdLog.debug("GAD_Interstitial", "Call show interstitial ad by hs, the ad unit = " + adUnitId);
        AnalyticsTracker.logTrigger(adData.callShowEvent().bundle);
        interstitialAd.show(activity);
        // Further loads are blocked until the ad closes, fails to show or is destroyed, so no
        // load starts while this ad is showing.
        canLoad = false;
    }

    @Override
    public String getAdNetworkName() {
        return "hs";
    }

    @Override
    public boolean hasCachedAd() {
        // While isLoading() is true this reports no cached ad, even if interstitialAd already has
        // one.
        return interstitialAd != null && interstitialAd.hasAd() && !isLoading();
    }

    @Override
    public void loadAdImpl() {
        // The canLoad check runs before checkContext(), so a blocked load reports its failure even
        // when no context is set.
        if(!canLoad) {
            GameAdLog.error("GAD_Interstitial", "You should not load while ad is showing.");
            if(loadListener != null) {
                loadListener.onAdFailedToLoad(-100, "You should not load while ad is showing.");
            }
            AdAnalytics.trackLoadFail(-100, "interstitial");
            return;
        }
        String finalUnitId = adUnitId;
        if(!checkContext()) {
            return;
        }
        GameAdLog.debug("GAD_Interstitial", "Call load interstitial ad by hs , the ad unit = " + finalUnitId);
        AnalyticsTracker.logTrigger(adData.callLoadEvent().setType(retryCount).bundle);
        interstitialAd = new TInterstitialAd(context.getApplicationContext(), finalUnitId);
        TAdRequestBody body = new TAdRequestBody.AdRequestBodyBuild()
                .setAdditionalListener(new HsAdditionalListener(this))
                .build();
        interstitialAd.setRequestBody(body);
        interstitialAd.loadAd();
    }

    @Override
    public void destroyAdImpl() {
        // The SDK ad is destroyed before its reference is dropped, and canLoad is reset even when
        // no ad was held.
        if(interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Closing, a show error and destroying enable loading again.
        canLoad = true;
        GameAdLog.debug("GAD_Interstitial", "Interstitial was destroy by hs.");
    }

}
