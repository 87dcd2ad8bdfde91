package com.transsion.gamead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.bean.AdInfoBean;
import com.transsion.gamead.bean.NativeAdConfig;
import com.transsion.gamead.impl.TGBannerView;
import com.transsion.gamead.policy.PrivacyActivity;
import com.transsion.gamead.proguard.AdCacheManager;
import com.transsion.gamead.proguard.AdInstance;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.AdManagerHolder;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.AdSlotHolder;
import com.transsion.gamead.proguard.AdState;
import com.transsion.gamead.proguard.AppOpenAdBase;
import com.transsion.gamead.proguard.AppOpenAdController;
import com.transsion.gamead.proguard.BaseAdInstance;
import com.transsion.gamead.proguard.DeepLinkBundle;
import com.transsion.gamead.proguard.HsSplashAdapter;
import com.transsion.gamead.proguard.AdSlotManager;
import com.transsion.gamead.proguard.AppOpenAdShower;
import com.transsion.gamead.proguard.InterstitialCallbackHandler;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamead.proguard.OpenAppLoadListenerAdapter;
import com.transsion.gamead.proguard.OpenAppShowListenerAdapter;
import com.transsion.gamead.proguard.TopOnAppOpenAd;

import com.transsion.gamecore.util.EncryptSP;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Future;

public final class AdHelper {

    /**
     * Runs through dispatch. The listener is wrapped in an adapter, and the ad shows only if
     * checkPrecondition accepts the request.
     */
    private static void showOpenAppAd(Activity activity, OnOpenAppShowListener listener, AdManager adManager) {
        GameAdLog.debug("GAD_Open", "User request show open.");
        OpenAppShowListenerAdapter openAppShowListenerAdapter = new OpenAppShowListenerAdapter(listener);
        if (AdManager.checkPrecondition(activity, openAppShowListenerAdapter, null, 3, 2)) {
            AppOpenAdShower adController = AdSlotManager.instance.getOpenAppAd();
            adController.show(activity, openAppShowListenerAdapter);
        }
    }

    public static void destroyAppOpenAd() {
        AdManager adManager = AdManager.getInstance();

        GameAdLog.debug("GAD_Open", "User request to destroy open.");
        AdInstance adController = AdSlotManager.instance.getOpenAppAd();
        adController.onDestroy();
    }

    /**
     * Resetting hasOfflineAd matters because isInterstitialReady counts a held offline ad as
     * ready.
     */
    public static void destroyInterstitial() {
        // Creates AdManager on demand so destroy works before any other SDK call; the other
        // destroy and show methods do the same.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        AdSlotManager.instance.getInterstitialAd().onDestroy();
        AdManager.loadState = 0;
        // cancel the pending offline load and reset the cached state
        InterstitialCallbackHandler callbackHandler = AdManagerHolder.callbackHandler;
        Future loadTask = callbackHandler.timeoutTask;
        if (loadTask != null) {
            // cancel(true) may interrupt a running load. The field is cleared, so a later destroy
            // skips the cancel.
            loadTask.cancel(true);
            callbackHandler.timeoutTask = null;
        }
        AdCacheManager cacheManager = callbackHandler.cacheManager;
        cacheManager.planId = "";
        cacheManager.adInfo = null;
        cacheManager.hasOfflineAd = false;
    }

    public static void destroyReward() {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        GameAdLog.debug("GAD_Reward", "User request to destroy reward.");
        AdSlotManager.instance.getRewardAd().onDestroy();
    }

    public static void destroyRewardInterstitial() {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        GameAdLog.debug("GAD_RewardInterstitial", "User request to destroy reward interstitial.");
        AdSlotManager.instance.getRewardInterstitialAd().onDestroy();
    }

    public static String getVersionName() {
        return BuildConfig.SDK_VERSION_NAME;
    }

    /**
     * Checks init, then the ad switch, then readiness. Each failed check logs an error and returns
     * false.
     */
    public static boolean isInterstitialReady() {
        AdManager adManager = AdManager.getInstance();
        if (!AdInitializer.isInitialized()) {
            String content = "Please wait to sdk init.";
            GameAdLog.error("GAD_Interstitial", content);
            return false;
        }
        if (!AdManager.isAdEnabled()) {
            String content = "Ad switch was closed.";
            GameAdLog.error("GAD_Interstitial", content);
            return false;
        }
        // With offline ads enabled, a held offline ad counts as ready even with no ad loaded.
        if (AdConfigHelper.offlineAdEnabled) {
            if (AdSlotManager.instance.getInterstitialAd().isReady() || AdManagerHolder.callbackHandler.cacheManager.hasOfflineAd) {
                return true;
            }
        } else {
            // When loadState is not 1 and the network is connected, only a loaded instance counts;
            // otherwise a held offline ad also counts.
            if (AdManager.loadState != 1 && NetworkMonitorHolder.monitor.networkType.connected) {
                return AdSlotManager.instance.getInterstitialAd().isReady();
            }
            if (AdSlotManager.instance.getInterstitialAd().isReady() || AdManagerHolder.callbackHandler.cacheManager.hasOfflineAd) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same init and switch checks as isInterstitialReady, then asks only the native instance.
     */
    public static boolean isNativeReady() {
        AdManager adManager = AdManager.getInstance();
        if (!AdInitializer.isInitialized()) {
            String content = "Please wait to sdk init.";
            GameAdLog.error("GAD_Native", content);
            return false;
        }
        if (!AdManager.isAdEnabled()) {
            String content = "Ad switch was closed.";
            GameAdLog.error("GAD_Native", content);
            return false;
        }
        return AdSlotManager.instance.getNativeAd().isReady();
    }

    public static boolean isOpenAppAdReady() {
        AdManager adManager = AdManager.getInstance();
        if (!AdInitializer.isInitialized()) {
            String content = "Please wait to sdk init.";
            GameAdLog.error("GAD_Open", content);
            return false;
        }
        if (!AdManager.isAdEnabled()) {
            String content = "Ad switch was closed.";
            GameAdLog.error("GAD_Open", content);
            return false;
        }
        AdInstance adController = AdSlotManager.instance.getOpenAppAd();
        return adController.isReady();
    }

    public static boolean isRewardInterstitialReady() {
        AdManager adManager = AdManager.getInstance();
        if (!AdInitializer.isInitialized()) {
            String content = "Please wait to sdk init.";
            GameAdLog.error("GAD_RewardInterstitial", content);
            return false;
        }
        if (!AdManager.isAdEnabled()) {
            String content = "Ad switch was closed.";
            GameAdLog.error("GAD_RewardInterstitial", content);
            return false;
        }
        return AdSlotManager.instance.getRewardInterstitialAd().isReady();
    }

    public static boolean isRewardReady() {
        AdManager adManager = AdManager.getInstance();
        if (!AdInitializer.isInitialized()) {
            String content = "Please wait to sdk init.";
            GameAdLog.error("GAD_Reward", content);
            return false;
        }
        if (!AdManager.isAdEnabled()) {
            String content = "Ad switch was closed.";
            GameAdLog.error("GAD_Reward", content);
            return false;
        }
        return AdSlotManager.instance.getRewardAd().isReady();
    }

    /**
     * The work runs inside AdManager.dispatch, which passes in the AdManager.
     */
    public static void loadAppOpenAd(Context context, OnOpenAppLoadListener listener) {
        AdManager.dispatch(adManager -> loadOpenAppAd(context, listener, adManager));
    }

    private static void loadOpenAppAd(Context context, OnOpenAppLoadListener listener, AdManager adManager) {
        GameAdLog.debug("GAD_Open", "User request to load open.");
        OpenAppLoadListenerAdapter adLoadListener = new OpenAppLoadListenerAdapter(listener);
        if (AdManager.checkPrecondition(context, null, adLoadListener, 3, 1)) {
            AdSlotManager adSlotManager = AdSlotManager.instance;
            AdInstance instance = adSlotManager.getOpenAppAd();
            // When checkLoadState passes but the ad is not ready, this method calls no listener
            // and starts no load.
            if (AdManager.checkLoadState(instance, 3, null)) {
                if (instance.isReady()) {
                    adLoadListener.onAdLoaded();
                    return;
                }
            } else {
                AdPlatform adSource = AdConfigHelper.generateAdSource();
                GameAdLog.debug("GAD_Open", "Get open ad with adSource : " + adSource);
                AdInstance controller = null;
                // Reuses the slot's instance when it matches the chosen source; the slot is read
                // under its own lock.
                if (adSlotManager.openAppAdSlot.matchesSlot(adSource)) {
                    GameAdLog.debug("GAD_Interstitial", "Reuse existing open adInstance.");
                    AdSlotHolder slot = adSlotManager.openAppAdSlot;
                    BaseAdInstance ad;
                    synchronized (slot) {
                        ad = slot.ad;
                    }
                    // The slot must hold an AppOpenAdShower; any other type throws ClassCastException
                    // here.
                    controller = (AppOpenAdShower) ad;
                } else {
                    AppOpenAdBase adController = null;
                    // Switches on the enum ordinal, so reordering AdPlatform constants changes
                    // which implementation is built.
                    switch (adSource.ordinal()) {
                        case 0:
                            GameAdLog.debug("GAD_Open", "Create open ad impl by hs.");
                            adController = new HsSplashAdapter();
                            break;
                        case 1:
                            GameAdLog.debug("GAD_Open", "Create open ad impl by admob.");
                            adController = new AppOpenAdController();
                            break;
                        case 2:
                            GameAdLog.debug("GAD_Open", "Create open ad impl by top on.");
                            adController = new TopOnAppOpenAd();
                            break;
                    }
                    // For any other ordinal the slot is left as it is. Whatever getAd returns is
                    // loaded, or nothing if it returns null.
                    if (adController != null) {
                        adSlotManager.openAppAdSlot.updateAd(adController, adSource);
                    }
                    controller = (AppOpenAdShower) adSlotManager.openAppAdSlot.getAd();
                }
                if (controller != null) {
                    controller.load(context, adLoadListener);
                }
            }
        }
    }

    /**
     * Runs on the caller's thread, not through dispatch. The listener is stored on AdManager
     * before either load path starts.
     */
    public static void loadInterstitial(Context context, GameAdLoadListener listener) {
        AdManager adManager = AdManager.getInstance();
        adManager.pendingListener = listener;
        // When AdConfigHelper.reloadAfterClose is set, the checkPrecondition call is skipped.
        // offlineAdEnabled picks loadInterstitial over loadAd on both paths.
        if (AdConfigHelper.reloadAfterClose) {
            GameAdLog.debug("GAD_Interstitial", "Preload interstitial.");
            if (AdConfigHelper.offlineAdEnabled) {
                if (loadOfflineAd(listener)) return;
                GameAdLog.secretDebug("GAD_Interstitial", "No offline ad,request online ad");
                AdManager.loadInterstitial(context, listener);
            } else {
                AdManager.loadAd(context, listener);
            }
        } else {
            GameAdLog.debug("GAD_Interstitial", "User request load interstitial.");
            if (AdManager.checkPrecondition(context, null, listener, 1, 1)) {
                if (AdConfigHelper.offlineAdEnabled) {
                    if (loadOfflineAd(listener)) return;
                    GameAdLog.secretDebug("GAD_Interstitial", "No offline ad,request online ad");
                    AdManager.loadInterstitial(context, listener);
                } else {
                    AdManager.loadAd(context, listener);
                }
            }
        }
    }

    /**
     * Holds the offline ad the store app left: its AdInfoBean JSON under EncryptSP "adInfo", its
     * files under files/ad/&lt;planId&gt;. Returns false, holding nothing, when there is none.
     */
    private static boolean loadOfflineAd(GameAdLoadListener listener) {
        AdCacheManager cacheManager = AdManagerHolder.callbackHandler.cacheManager;
        AdInfoBean adInfo = new Gson().fromJson(EncryptSP.getString("adInfo", ""), AdInfoBean.class);
        if (adInfo == null || TextUtils.isEmpty(adInfo.planId) || !new File(cacheManager.cacheDir, adInfo.planId).isDirectory()) {
            return false;
        }
        GameAdLog.secretDebug("GAD_Interstitial", "Load offline ad, the plan id = " + adInfo.planId);
        cacheManager.adInfo = adInfo;
        cacheManager.planId = adInfo.planId;
        cacheManager.hasOfflineAd = true;
        // The reload after the offline page closes reuses the online instance: make sure one exists.
        AdSlotManager.instance.obtainInterstitialAd(AdConfigHelper.generateAdSource());
        if (listener != null) {
            listener.onAdLoaded();
        }
        return true;
    }

    public static void loadNative(Context context, GameAdLoadListener listener) {
        AdManager.dispatch(new NativeAdLoader(context, listener));
    }

    public static void loadReward(Context context, GameAdLoadListener listener) {
        AdManager.dispatch(new LoadRewardTask(context, listener));
    }

    public static void loadRewardInterstitial(Context context, GameAdLoadListener listener) {
        AdManager.dispatch(new RewardInterstitialLoader(context, listener));
    }

    public static TGBannerView newInstanceTGBannerView(Activity activity) {
        return new TGBannerView(activity);
    }

    public static void openPrivacy(Context context) {
        GameAdLog.info("GAD_Privacy", "User request open privacy page.");
        if (context != null) {
            Intent intent = new Intent(context, PrivacyActivity.class);
            // Needed because context may not be an Activity; starting an activity from a
            // non-Activity context without this flag throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            String msg = "Param is null while open privacy page.";
            GameAdLog.error("GAD_Privacy", msg);
        }
    }

    /**
     * If AdState.initStatus is not 10, the bundle is kept in AdState.pendingDeepLink with status
     * 20 for later, and a second early call replaces it. Otherwise it is sent now.
     */
    public static void reportDeepLink(Bundle bundle) {
        GameAdLog.info("GAD_DLink", "User request report deep link event by self.");
        if (AdState.initStatus != 10) {
            GameAdLog.info("GAD_DLink", "Sdk is not init yet, report deeplink event after init.");
            AdState.deepLinkStatus = 20;
            AdState.pendingDeepLink = bundle;
        } else {
            GameAdLog.info("GAD_DLink", "Report deeplink event now.");
            DeepLinkBundle dlBundle = new DeepLinkBundle(bundle);
            AnalyticsTracker.logTrigger(dlBundle.bundle);
            AdState.deepLinkStatus = 10;
        }
    }

    public static void setNativeConfig(Map<String, Object> params) {
        AdConfigHelper.addNativeConfig(params);
    }

    public static void showAppOpenAd(Activity activity, OnOpenAppShowListener listener) {
        AdManager.dispatch(adManager -> showOpenAppAd(activity, listener, adManager));
    }

    public static void showInterstitial(Activity activity, GameAdShowListener listener) {
        AdManager.dispatch(new InterstitialShowTask(activity, listener));
    }

    /**
     * The position, size and template type go into NativeAdConfig unchanged, with no bounds check
     * here.
     */
    public static void showNative(Activity activity, int x, int y, int width, int height, int templateType, GameAdShowListener listener) {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        GameAdLog.debug("GAD_Native", "User request to show native ad.");

        if (AdManager.checkPrecondition(activity, listener, null, 5, 2)) {
            AdSlotManager.instance.getNativeAd().show(activity, new NativeAdConfig(x, y, width, height, templateType), listener);
        }

    }

    public static void showReward(Activity activity, GameAdRewardShowListener listener) {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        GameAdLog.debug("GAD_Reward", "User request show reward.");

        if (AdManager.checkPrecondition(activity, listener, null, 2, 2)) {
            AdSlotManager.instance.getRewardAd().show(activity, listener);
        }
    }

    public static void showRewardInterstitial(Activity activity, GameAdRewardShowListener listener) {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        GameAdLog.debug("GAD_Reward", "User request show reward interstitial.");

        if (AdManager.checkPrecondition(activity, listener, null, 4, 2)) {
            AdSlotManager.instance.getRewardInterstitialAd().show(activity, listener);
        }
    }

    /**
     * Makes sure an AdManager exists, then lets it destroy the native ad.
     */
    public static void closeNative() {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        AdManager.instance.destroyNative();
    }

}
