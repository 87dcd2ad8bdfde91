/*
 * Forwards AdMob banner events to the AdmobBannerAd owner held by a BannerLoadTask, logging
 * analytics and notifying the game's banner listener. On load it first records the response id and
 * the loaded adapter's ad source id on the owner, then logs the load event and calls
 * onLoadSuccess. Impressions later report those two values. Clicks stamp the shared risk-check
 * time, and failures and closes go to the owner's own handlers.
 */
package com.transsion.gamead.proguard;

import android.os.SystemClock;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdBannerListener;

public final class AdMobBannerListener extends AdListener {

    public final BannerLoadTask bannerAdHolder;

    public AdMobBannerListener(BannerLoadTask bannerAdHolder) {
        this.bannerAdHolder = bannerAdHolder;
    }

    @Override
    public void onAdClicked() {
        // Clicks update the same RiskCheckHolder show time that a reward interstitial show sets.
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        super.onAdClicked();
        BannerAdBase owner = bannerAdHolder.owner;
        GameAdLog.debug("GAD_Banner", "On banner clicked by ".concat("admob"));
        AnalyticsTracker.logTrigger(owner.bannerInfo.clickEvent().bundle);
        // A click is reported to the game as onAdOpened. AdMob's own onAdOpened below only logs.
        if (owner.getBannerListener() != null) {
            owner.getBannerListener().onAdOpened();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        bannerAdHolder.owner.onBannerClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // Only the numeric code and the message of the LoadAdError reach the owner.
        bannerAdHolder.owner.onBannerLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        GameAdLog.debug("GAD_Banner", "On banner impression by admob.");
        AdmobBannerAd owner = bannerAdHolder.owner;
        AnalyticsTracker.logTrigger(owner.bannerInfo.showEvent().setResult(1).setAdSourceId(owner.adSourceId).setResponseId(owner.responseId).bundle);
        GameAdBannerListener listener = owner.getBannerListener();
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdmobBannerAd owner = bannerAdHolder.owner;
        // Defaults to "-1" so impressions still carry a value when there is no view, no response
        // info or no loaded adapter. In those cases responseId keeps whatever it held before.
        owner.adSourceId = "-1";
        BaseAdView adView = owner.adView;
        if (adView != null) {
            ResponseInfo responseInfo = adView.getResponseInfo();
            if (responseInfo != null) {
                AdapterResponseInfo loadedAdapter = responseInfo.getLoadedAdapterResponseInfo();
                AdmobBannerAd inner = bannerAdHolder.owner;
                // onAdImpression reports the response id together with adSourceId, so both must
                // be set before an impression.
                inner.responseId = responseInfo.getResponseId();
                if (loadedAdapter != null) {
                    bannerAdHolder.owner.adSourceId = loadedAdapter.getAdSourceId();
                }
            }
        }
        AdmobBannerAd adOwner = bannerAdHolder.owner;
        // The load event is logged with result 1 before onLoadSuccess, so it comes before the
        // game's load listener hears of the success.
        AnalyticsTracker.logTrigger(adOwner.bannerInfo.loadEvent().setResult(1).bundle);
        adOwner.onLoadSuccess();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        GameAdLog.debug("GAD_Banner", "On banner opened by admob");
    }
}
