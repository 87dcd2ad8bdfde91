/*
 * Base class for interstitial ads. load works out the retry count, stops early when
 * rejectIfLoading or reportIfAlreadyLoaded returns true, and otherwise calls loadWithRetryCount.
 * show stores the listener, stops if rejectIfNotShowable returns true, stamps the risk checker's
 * last show time and calls the subclass's showAd. Unit ids come from the SDK's interstitial map
 * keyed by platform id. The report data is an InterstitialAdData for the current source and unit.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.SdkInstanceHolder;
import com.transsion.gamead.adconfig.AdConfigHelper;

/**
 * 全屏广告抽象类
 * <p>
 * 定义全屏广告的流程
 */
public abstract class InterstitialAdBase extends BaseAdInstance implements FullScreenAdContract {

    /**
     * Set and cleared by InterstitialAdCallback as the ad is shown, dismissed or fails to show.
     */
    public boolean isShown = false;
    public InterstitialAdData adData;

    @Override
    public final void load(Context context, GameAdLoadListener callback) {
        // 广告关闭后自动拉取时传 1
        int retryTime = AdConfigHelper.reloadAfterClose ? 1 : 0;
        // The close callback sets AdConfigHelper.reloadAfterClose before its automatic reload, so
        // that reload passes retry count 1. The flag is cleared on every load, also one that
        // returns early, so a later manual load passes 0.
        AdConfigHelper.reloadAfterClose = false;
        if (rejectIfLoading()) {
            return;
        }
        if (reportIfAlreadyLoaded()) {
            return;
        }
        loadWithRetryCount(context, callback, retryTime);
    }

    @Override
    public final String getAdUnitId(AdPlatform platform) {
        // Keyed by AdPlatform.id, so for example ADMOB reads entry 2.
        return SdkInstanceHolder.instance.interstitialUnitIds.get(platform.id);
    }

    @Override
    public final String getAdTypeKey() {
        return "interstitial";
    }

    @Override
    public final String getLogTag() {
        return "GAD_Interstitial";
    }

    @Override
    public final AdActionEvent getReportInfo() {
        return adData;
    }

    @Override
    public final void createReportInfo() {
        // A new report object replaces the old one each time, so events after this carry the
        // current adSource and adUnitId.
        adData = new InterstitialAdData(adSource, adUnitId);
    }

    @Override
    public final void show(Activity currentActivity, GameAdShowListener showCallback) {
        this.showListener = showCallback;
        if (rejectIfNotShowable(currentActivity)) {
            return;
        }
        // Stamped before showAd. InterstitialAdCallback sets it back to 0 if the show fails.
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        showAd(currentActivity);
    }

}
