/*
 * Receives TopOn banner callbacks and reaches the TopOnBannerAd through the owner's owner field. A
 * load logs a result-1 event and calls onLoadSuccess. A load failure parses the code to an int and
 * passes it on to onBannerLoadFailed. Click, show, close and auto-refresh set loadState to
 * STATE_LOADED. Click, show and refresh also log an event and notify the banner listener, and
 * close calls onBannerClosed. A failed auto-refresh sets STATE_FAILED and is only logged.
 */
package com.transsion.gamead.proguard;

import android.os.SystemClock;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.transsion.game.analytics.AnalyticsTracker;

/**
 * TopOn ad platform banner ad callback
 */
public final class TopOnBannerListener implements ATBannerListener {

    public final BannerPreDrawListener owner;

    public TopOnBannerListener(BannerPreDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBannerLoaded() {
        TopOnBannerAd bannerAd = owner.owner;
        AnalyticsTracker.logTrigger(bannerAd.bannerInfo.loadEvent().setResult(1).bundle);
        bannerAd.onLoadSuccess();
    }

    @Override
    public void onBannerFailed(AdError adError) {
        // The TopOn code comes as a string and is parsed to an int, for example "4001" becomes
        // 4001.
        owner.owner.onBannerLoadFailed(Integer.parseInt(adError.getCode()), adError.getDesc());
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        // This uses elapsedRealtime, time since boot, not wall-clock time. HsRewardListener resets
        // the same field to 0 on a show error.
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        TopOnBannerAd bannerAd = owner.owner;
        bannerAd.loadState = BaseAdInstance.STATE_LOADED;
        GameAdLog.debug("GAD_Banner", "On banner clicked by top on");
        AnalyticsTracker.logTrigger(bannerAd.bannerInfo.clickEvent().bundle);
        if (bannerAd.getBannerListener() != null) {
            bannerAd.getBannerListener().onAdOpened();
        }
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        owner.owner.loadState = BaseAdInstance.STATE_LOADED;
        GameAdLog.debug("GAD_Banner", "On banner show by top on.");
        // A null ad info gives an empty source id. Otherwise the network firm id is turned into
        // text, for example 6 becomes "6".
        String adSource = atAdInfo != null ? "" + atAdInfo.getNetworkFirmId() : "";
        TopOnBannerAd bannerAd = owner.owner;
        AnalyticsTracker.logTrigger(bannerAd.bannerInfo.showEvent().setResult(1).setAdSourceId(adSource).bundle);
        if (bannerAd.getBannerListener() != null) {
            bannerAd.getBannerListener().onAdImpression();
        }
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        TopOnBannerAd bannerAd = owner.owner;
        // A close keeps the state at STATE_LOADED before onBannerClosed runs.
        bannerAd.loadState = BaseAdInstance.STATE_LOADED;
        bannerAd.onBannerClosed();
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        owner.owner.loadState = BaseAdInstance.STATE_LOADED;
        GameAdLog.debug("GAD_Banner", "On banner auto refreshed by top on.");
        TopOnBannerAd bannerAd = owner.owner;
        String adSource = "" + atAdInfo.getNetworkFirmId();
        AnalyticsTracker.logTrigger(bannerAd.bannerInfo.showEvent().setResult(1).setAdSourceId(adSource).bundle);
        if (bannerAd.getBannerListener() != null) {
            bannerAd.getBannerListener().onAdImpression();
        }
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        // A refresh failure marks the banner failed, but neither the banner listener nor the load
        // listener is told.
        owner.owner.loadState = BaseAdInstance.STATE_FAILED;
        GameAdLog.error("GAD_Banner",
                "On banner auto refresh fail ,the error code = " + adError.getCode() + ", the message = " + adError.getDesc());
    }
}
