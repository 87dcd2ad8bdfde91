/*
 * Loads and shows an AdMob rewarded interstitial through the shared BaseAdInstance lifecycle. load
 * stops if a request is in flight or an unexpired ad is cached; otherwise it starts a request with
 * retry count 0. loadAdImpl builds the request and hands an AdmobRewardInterstitialCallback to the
 * SDK. show checks the activity and the cache, stamps the risk-check time, and installs the
 * full-screen and reward callbacks before showing. A cached ad counts as ready for one hour after
 * loadTimeMillis, and destroyAdImpl detaches callbacks and drops the ad.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.SdkInstanceHolder;

public final class AdMobRewardInterstitialAd extends BaseAdInstance implements RewardShowApi {

    public RewardInterstitialParams adData;
    public AdmobRewardInterstitialCallback loadCallback;
    public String responseId;
    public String adSourceId;

    public RewardedInterstitialAd rewardedAd = null;
    public long loadTimeMillis = 0;

    @Override
    public final void load(Context context, GameAdLoadListener loadListener) {
        if (rejectIfLoading()) return;
        if (reportIfAlreadyLoaded()) return;
        loadWithRetryCount(context, loadListener, 0);
    }

    @Override
    public final String getAdUnitId(AdPlatform adSource) {
        // Looks up the unit id by the platform's id in the SDK-wide map. setAdSource stores the
        // result as adUnitId.
        return SdkInstanceHolder.instance.rewardInterstitialUnitIds.get(adSource.id);
    }

    @Override
    public final void show(Activity activity, GameAdRewardShowListener showListener) {
        // Stored before the checks so rejectIfNotShowable can report a failure to this listener.
        this.showListener = showListener;
        if (rejectIfNotShowable(activity)) {
            return;
        }
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        showAd(activity);
    }

    @Override
    public final void showAd(Activity activity) {
        GameAdLog.debug("GAD_RewardInterstitial", "Call show reward interstitial by admob.");
        // After a show, the context field holds the application context rather than the activity.
        context = activity.getApplicationContext();
        rewardedAd.setFullScreenContentCallback(new RewardInterstitialCallback(this));
        AnalyticsTracker.logTrigger(adData.callShowEvent().bundle);
        rewardedAd.show(activity, new AdmobRewardListener(this));
    }

    @Override
    public final String getAdTypeKey() {
        return "rewardInterstitial";
    }

    @Override
    public final String getLogTag() {
        return "GAD_RewardInterstitial";
    }

    @Override
    public final String getAdNetworkName() {
        return "AdMob";
    }

    @Override
    public final AdActionEvent getReportInfo() {
        return adData;
    }

    @Override
    public final boolean hasCachedAd() {
        if (rewardedAd != null) {
            // 3600000 ms is one hour. For example, an ad loaded 59 minutes ago is ready, while one
            // loaded 61 minutes ago is dropped below.
            if (System.currentTimeMillis() - loadTimeMillis < 3600000L) {
                return true;
            }
        }
        // Reached when nothing is cached or the ad has expired. Clearing the reference makes later
        // checks return false without the time test.
        rewardedAd = null;
        return false;
    }

    @Override
    public final void loadAdImpl() {
        if (!checkContext()) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        GameAdLog.debug("GAD_RewardInterstitial", "Call load reward interstitial ad by admob, the ad unit = " + adUnitId);
        loadCallback = new AdmobRewardInterstitialCallback(this);
        // setType records the retry count: 0 for a caller's load, 1 from autoLoadNext, 2 from
        // retryLoad.
        AnalyticsTracker.logTrigger(adData.callLoadEvent().setType(retryCount).bundle);
        // The request gets the application context, not the context object the caller passed in.
        RewardedInterstitialAd.load(context.getApplicationContext(), adUnitId, request, loadCallback);
    }

    @Override
    public final void destroyAdImpl() {
        GameAdLog.debug("GAD_RewardInterstitial", "On reward interstitial destroy by admob.");
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd.setOnPaidEventListener(null);
            rewardedAd = null;
        }
        loadCallback = null;
    }

    @Override
    public final void createReportInfo() {
        // Rebuilt on every setAdSource, so analytics events carry the current source and unit id.
        adData = new RewardInterstitialParams(adSource, adUnitId);
    }
}
