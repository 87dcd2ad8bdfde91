/*
 * Central entry for ad requests. checkPrecondition gates each request by checking, in order, SDK
 * init, the ad switches, the context, the calling thread and the unit IDs. Each failure goes with
 * a negative code to whichever listeners are given and to analytics. Interstitial loads go through
 * loadAd or loadInterstitial: checkLoadState first ends the request when the current ad is loading
 * or ready, then an ad is taken from AdSlotManager and the caller's listener is wrapped. The
 * static loadState is shared with the listener wrappers and InterstitialShowTask: 0 before any
 * result or after a show, 1 after a success, 2 after most failures.
 */
package com.transsion.gamead;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdInstance;
import com.transsion.gamead.proguard.AdManagerHolder;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.FullScreenAdContract;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.AdSlotManager;
import com.transsion.gamead.proguard.NetworkMonitorHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告管理器 - 统一管理所有广告类型
 */
public final class AdManager {

    /**
     * Lazily created singleton. getInstance creates it under the class lock, while dispatch
     * creates it without the lock.
     */
    public static volatile AdManager instance;

    /**
     * Volatile, so a value written from a load callback is seen by the next loadAd call on any
     * thread.
     */
    public static volatile int loadState = 0;

    public GameAdLoadListener pendingListener;

    /**
     * 获取单例实例
     */
    public static AdManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载插屏广告
     * @param context Context
     * @param listener 加载回调
     */
    public static void loadInterstitial(Context context,
                                  GameAdLoadListener listener) {

        // An interstitial that is already loading ends the call with only a -50 analytics record
        // and no listener callback. A ready one answers onAdLoaded at once.
        AdSlotManager adSlotManager = AdSlotManager.instance;
        if (AdManager.checkLoadState(adSlotManager.getInterstitialAd(), 1, listener)) {
            return;
        }

        AdInstance ad;
        // The reload after a close uses the current interstitial. Otherwise one is obtained for a
        // generated source.
        if (AdConfigHelper.reloadAfterClose) {
            ad = adSlotManager.getInterstitialAd();
        } else {
            ad = adSlotManager.obtainInterstitialAd(AdConfigHelper.generateAdSource());
        }

        // A null ad ends the call without any callback to the listener.
        if (ad != null) {
            ad.load(context, listener);
        }
    }

    /**
     * 加载插屏广告，并根据之前的加载状态选择回调方式
     * @param context  Context
     * @param listener 加载回调
     */
    public static void loadAd(Context context,
                            GameAdLoadListener listener) {

        // Without a network, the plain load path runs through a fresh once-only listener.
        if (!NetworkMonitorHolder.monitor.networkType.connected) {
            // The flag is new on each call, so the once-only rule covers the callbacks of this one
            // load only. This path ignores loadState when choosing the wrapper.
            AtomicBoolean loaded = new AtomicBoolean(false);
            GameAdLoadListener loadOnceListener = new LoadOnceSdkListener(loaded, listener);
            loadInterstitial(context, loadOnceListener);
            return;
        }

        AdSlotManager adSlotManager = AdSlotManager.instance;
        // Same early exit as loadInterstitial: a loading ad ends the call silently, and a ready
        // one answers onAdLoaded at once.
        if (AdManager.checkLoadState(adSlotManager.getInterstitialAd(), 1, listener)) {
            return;
        }

        FullScreenAdContract targetInterstitialAd;
        // Same slot choice as loadInterstitial, but the result is not null-checked before isReady
        // is called.
        if (AdConfigHelper.reloadAfterClose) {
            targetInterstitialAd = adSlotManager.getInterstitialAd();
        } else {
            AdPlatform adPlatform = AdConfigHelper.generateAdSource();
            targetInterstitialAd = adSlotManager.obtainInterstitialAd(adPlatform);
        }

        // Reload path: the ad is ready, or an earlier result exists and no offline ad is requested.
        // Example: not ready, loadState 2, no offline ad, so the ad reloads with ForwardingLoadListener.
        boolean readyFlag = targetInterstitialAd.isReady();

        if (readyFlag || (!AdManagerHolder.callbackHandler.cacheManager.hasOfflineAd && loadState != 0)) {
            // Loading while the ad is showing fails with -100.
            if (!targetInterstitialAd.isShowing()) {
                // isReady is asked again rather than reusing readyFlag. When the ad is ready the
                // caller is answered without a new load; otherwise, in the loadState branch, a
                // reload starts whose outcome ForwardingLoadListener writes back to loadState.
                if (targetInterstitialAd.isReady() && listener != null) {
                    listener.onAdLoaded();
                    return;
                }

                targetInterstitialAd.load(context, new ForwardingLoadListener(listener));
            } else {
                GameAdLog.warn("GAD_Interstitial", "You should not load while ad is showing.");
                if (listener != null)
                    listener.onAdFailedToLoad(-100, "You should not load while ad is showing.");
            }
            return;
        }

        // Reached only when the ad is not ready and either an offline ad is requested or loadState is 0.
        // Example: an offline ad requested and loadState 1 uses LoadOnceListener.
        if (loadState == 1) {
            // LoadOnceListener drops failures while hasOfflineAd is set, so only a success, or a
            // failure after the offline ad is gone, reaches the caller.
            AtomicBoolean loaded = new AtomicBoolean(false);
            GameAdLoadListener loadOnceListener = new LoadOnceListener(loaded, listener);
            targetInterstitialAd.load(context, loadOnceListener);
        } else {
            // Reached when loadState is 0, or when it is 2 with an offline ad held. Example:
            // loadState 0 and no offline ad gives a plain forwarding load that records 1 or 2 for
            // the next call.
            ForwardingLoadListener adFailedListener = new ForwardingLoadListener(listener);
            targetInterstitialAd.load(context, adFailedListener);
        }
    }

    /**
     * True only when the builder's total switch and the config ad switch are both on.
     */
    public static boolean isAdEnabled() {
        return SdkInstanceHolder.instance.totalSwitch && AdConfigHelper.getAdSwitch();
    }

    /**
     * 确保实例存在后执行任务
     * @param callback 以管理器实例执行的任务
     */
    public static void dispatch(AdManagerTask callback) {
        // Creates the instance without the lock used by getInstance. The task then receives
        // whatever instance the field holds.
        if (instance == null) {
            instance = new AdManager();
        }
        callback.execute(instance);
    }

    // ====================================================================================
    // 轻逻辑前置检查
    // ====================================================================================

    /**
     * 前置检查
     *
     * @param context   上下文
     * @param showListener  展示监听器
     * @param loadListener  加载监听器
     * @param adType    广告类型
     * @param action    1 加载, 2 展示
     * @return true if precondition check passed
     */
    public static boolean checkPrecondition(Context context, GameAdShowListener showListener,
                                            GameAdLoadListener loadListener, int adType, int action) {

        // The init check runs before trackAction, so requests made before init are never tracked.
        // Every later failure is tracked twice: once as the user action with -1 and once with its
        // own error code.
        if (!AdInitializer.isInitialized()) {
            GameAdLog.error("GAD_Info", "Please wait to sdk init.");
            if (showListener != null) {
                showListener.onShowFailed(-10, "Wait to sdk init completed.");
            }
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-10, "Wait to sdk init completed.");
            }
            return false;
        }

        // 上报用户行为
        trackAction(adType, action, -1);

        if (!isAdEnabled()) {
            // 广告开关未开
            GameAdLog.error("GAD_Info", "Ad switch was closed.");
            if (showListener != null) {
                showListener.onShowFailed(-40, "Ad switch was closed.");
            }
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-40, "Ad switch was closed.");
            }
            trackAction(adType, action, -40);
            return false;
        }

        // 参数检查
        if (context == null) {
            GameAdLog.error("GAD_Info", "Context or Activity must be not null.");
            if (showListener != null) {
                showListener.onShowFailed(-30, "Param must be not null.");
            }
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-30, "Param must be not null.");
            }
            trackAction(adType, action, -30);
            return false;
        }

        // Compares loopers, so a thread without a looper, where myLooper is null, also fails with
        // -20.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            GameAdLog.error("GAD_Info", "You must call it in main thread.");
            if (showListener != null) {
                showListener.onShowFailed(-20, "Must be called on the main UI thread!");
            }
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-20, "Must be called on the main UI thread!");
            }
            trackAction(adType, action, -20);
            return false;
        }

        // 广告单元 ID 检查
        AdPlatform adPlatform = AdConfigHelper.getAdSource();
        boolean hasUnitId;
        // MIX needs unit IDs for both ADMOB and HS, except type 4, which needs only ADMOB, just as
        // RewardInterstitialLoader loads from ADMOB under MIX. Example: MIX, type 1 and an empty
        // HS ID give -80.
        if (adPlatform == AdPlatform.MIX) {
            if (adType == 4) {
                hasUnitId = !TextUtils.isEmpty(getAdUnitId(adType, AdPlatform.ADMOB));
            } else {
                hasUnitId = !TextUtils.isEmpty(getAdUnitId(adType, AdPlatform.ADMOB)) &&
                           !TextUtils.isEmpty(getAdUnitId(adType, AdPlatform.HS));
            }
        } else {
            hasUnitId = !TextUtils.isEmpty(getAdUnitId(adType, adPlatform));
        }

        if (!hasUnitId) {
            GameAdLog.error("GAD_Info", "Can not get ad unit id, please check.");
            if (showListener != null) {
                showListener.onShowFailed(-80, "Ad unit id is not set.");
            }
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-80, "Ad unit id is not set.");
            }
            trackAction(adType, action, -80);
            return false;
        }

        return true;
    }

    /**
     * 根据广告类型获取广告单元 ID
     */
    public static String getAdUnitId(int adType, AdPlatform platform) {
        // Looks up the unit ID by platform.id in the per-type map held by
        // SdkInstanceHolder.instance. A type outside 1 to 5 returns null, which checkPrecondition
        // treats as a missing ID and reports as -80.
        switch (adType) {
            case 1:
            return SdkInstanceHolder.instance.interstitialUnitIds.get(platform.id);
            case 2:
            return SdkInstanceHolder.instance.rewardUnitIds.get(platform.id);
            case 3:
            return SdkInstanceHolder.instance.appOpenUnitIds.get(platform.id);
            case 4:
            return SdkInstanceHolder.instance.rewardInterstitialUnitIds.get(platform.id);
            case 5:
            return SdkInstanceHolder.instance.nativeUnitIds.get(platform.id);
            default:
                return null;
        }
    }

    /**
     * 根据广告类型和标志码上报数据
     * @param adType 广告类型
     * @param action 1 加载, 2 展示
     * @param errorCode 错误码
     */
    public static void trackAction(int adType, int action, int errorCode) {
        // An unknown adType is tracked with an empty type string. An action other than 1 (load) or
        // 2 (show) sends nothing.
        String adTypeString = "";
        switch (adType) {
            case 1:
                adTypeString = "interstitial"; break;
            case 2:
                adTypeString = "reward"; break;
            case 3:
                adTypeString = "appOpen";break;
            case 4:
                adTypeString = "rewardInterstitial";break;
            case 5:
                adTypeString = "native"; break;
        }

        // -1 marks a user request rather than a failure: it sends a trigger event with action
        // userLoad or userShow. Any other code goes to the load or show failure tracker.
        if (errorCode != -1) {
            if (action == 1) {
                AdAnalytics.trackLoadFail(errorCode, adTypeString);
            }
            if (action == 2) {
                AdAnalytics.trackShowFail(errorCode, adTypeString);
            }
        } else {

            if (action == 1) {
                Bundle bundle = AdAnalytics.buildCommonBundle();
                Bundle eventBundle = new Bundle();
                eventBundle.putAll(bundle);
                eventBundle.putString("target", adTypeString);
                eventBundle.putString("action", "userLoad");
                eventBundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
                AnalyticsTracker.logTrigger(eventBundle);
            }

            if (action == 2) {
                Bundle bundle = AdAnalytics.buildCommonBundle();
                Bundle eventBundle = new Bundle();
                eventBundle.putAll(bundle);
                eventBundle.putString("target", adTypeString);
                eventBundle.putString("action", "userShow");
                eventBundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
                AnalyticsTracker.logTrigger(eventBundle);
            }
        }
    }

    /**
     * Returns true when the caller must stop. A loading ad logs a warning and tracks -50 without
     * calling the listener. A ready ad logs a load event with result 2 and calls onAdLoaded.
     * Returns false when the ad is neither, so the caller starts a load. adInstance must not be
     * null because it is dereferenced directly.
     */
    public static boolean checkLoadState(AdInstance adInstance, int adType, GameAdLoadListener loadListener) {
        String target = "";
        switch (adType) {
            case 1:
                target = "interstitial";
                break;
            case 2:
                target = "reward";
                break;
            case 3:
                target = "appOpen";
                break;
            case 4:
                target = "rewardInterstitial";
                break;
            case 5:
                target = "native";
                break;
        }

        if (adInstance.isLoading()) {
            GameAdLog.warn("GAD_Info", "The " + target + " ad is loading. Please wait for result.");
            AdAnalytics.trackLoadFail(-50, target);
            return true;
        }

        if (adInstance.isReady()) {
            GameAdLog.warn("GAD_Info", "The " + target + " ad had loaded.");

            Bundle bundle = AdAnalytics.buildCommonBundle();
            Bundle eventBundle = new Bundle();
            eventBundle.putAll(bundle);
            eventBundle.putString("target", target);
            eventBundle.putString("action", "load");
            eventBundle.putInt("result", 2);
            eventBundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
            AnalyticsTracker.logTrigger(eventBundle);

            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
            return true;
        }
        return false;
    }

    /**
     * 关闭原生广告，不在主线程时切到主线程执行
     */
    public final void destroyNative() {
        // On the main thread the native ad is destroyed at once. From any other thread,
        // NativeDestroyTask does the same log and destroy after being posted to the SDK handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            GameAdLog.debug("GAD_Native", "User want to closed native ad.");
            AdSlotManager.instance.getNativeAd().onDestroy();
            return;
        }
        SdkInstanceHolder.instance.handler.post(new NativeDestroyTask(this));
    }
}
