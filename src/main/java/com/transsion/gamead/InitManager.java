/*
 * Collects ad configuration and drives SDK start-up for AdMob and Hisavana, then reports when
 * start-up has finished. readAppIds fills appIds for the configured ad source from a config JSON.
 * putUnitIds and mergeUnitIds fill the per-format unit id maps. initAdmob and scheduleHisavanaInit
 * start the SDKs. Their completion paths (the AdMob callback and onHisavanaCloudData) each record
 * readiness, the longest duration since requestStartTime and a per-platform analytics event, then
 * call onInitTaskComplete. That method counts down pendingTasks; the last caller sets initState to
 * 200, logs total time since startTime and posts a state message to the main-thread handler when a
 * listener is registered.
 */
package com.transsion.gamead;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import appcontext.AppContextProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.hisavana.mediation.config.TAdManager;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.AdSourceBundle;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.util.EncryptSP;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * Hisavana 流程:
 * 1. 提交任务(initHisavana)到 handler
 * 2. 初始化Hisavana,setCloudCompleteListener添加监听
 * 3. onHisavanaCloudData 执行 onInitTaskComplete 方法
 * <p>
 * Admob 流程:
 * 1. Admob初始化
 * 2. Admob初始化完成回调,执行onInitTaskComplete方法
 * <p>
 * 所有任务完成后,状态切换为 200 并通知监听。
 */
public final class InitManager {

    public String appKey;
    public Application application;
    /**
     * Must be non-null before scheduleHisavanaInit, which posts initHisavana to it.
     */
    public Handler handler;
    public String env;

    /**
     * Set only by readAppIds when the ad source is TOPON.
     */
    public String topOnAppKey;

    /**
     * Every id map below is keyed by AdPlatform.id and holds one string per platform: 1 holds the
     * Hisavana id, 2 the AdMob id and 3 the TopOn id.
     */
    public final HashMap<Integer, String> appIds = new HashMap<>();
    public final HashMap<Integer, String> bannerUnitIds = new HashMap<>();
    public final HashMap<Integer, String> interstitialUnitIds = new HashMap<>();
    public final HashMap<Integer, String> rewardInterstitialUnitIds = new HashMap<>();
    public final HashMap<Integer, String> rewardUnitIds = new HashMap<>();
    public final HashMap<Integer, String> nativeUnitIds = new HashMap<>();
    public final HashMap<Integer, String> appOpenUnitIds = new HashMap<>();
    /**
     * -1 before init, 100 while it runs, 200 when it is done and 400 when it failed.
     */
    public volatile int initState = -1;

    /**
     * When non-empty, initAdmob installs these ids as AdMob test devices before initializing.
     */
    public List testDeviceIds;
    /**
     * Passed to the Hisavana config as its test-device flag.
     */
    public boolean testMode = false;
    public boolean debug;

    /**
     * Shared by all instances; each notifying method reads it while holding the InitManager.class
     * lock. Only its presence is checked here, and the state itself travels through mainHandler.
     */
    public static InitListener initListener;
    /**
     * Filled by reportMissingAppId with the same text it logs.
     */
    public static String errorMessage = "";

    /**
     * Bound to the main looper, so state messages are delivered on the main thread; each message's
     * data Bundle carries the state under "state".
     */
    public static final StateHandler mainHandler = new StateHandler(Looper.getMainLooper());

    /**
     * Outstanding init tasks; each completion decrements it and only the call that brings it to
     * zero or below runs the final step, so it must hold the task count before any task can
     * finish.
     */
    public final AtomicInteger pendingTasks = new AtomicInteger(0);
    /**
     * Start of the whole init; onInitTaskComplete reports the elapsed time since it.
     */
    public long startTime;

    public volatile boolean initStarted;

    /**
     * For a single ad source it mirrors that source's readiness as soon as that source finishes;
     * for MIX it is set once in onInitTaskComplete as AdMob AND Hisavana.
     */
    public boolean adReady = false;
    public volatile boolean admobReady = false;
    public volatile boolean hisavanaReady = false;
    public boolean totalSwitch;
    /**
     * Longest per-SDK duration seen; e.g. AdMob after 800 ms and Hisavana after 1200 ms leave 1200
     * regardless of callback order.
     */
    public long maxInitDuration = 0;
    /**
     * Both SDK durations are measured from this one timestamp.
     */
    public long requestStartTime = 0;
    public long trackInitTime = 0;

    /**
     * Overwrites all six unit id maps at the platform's id key. optString yields "" for absent
     * fields, so a missing entry becomes an empty string, not null. ADMOB reads unprefixed keys,
     * TOPON reads "TopOn_" keys and HS reads "HS_" keys; any other platform matches no case and
     * leaves the maps unchanged.
     */
    public final void putUnitIds(AdPlatform adPlatform, JSONObject jsonObject) {
        int adFormId = adPlatform.id;
        switch (adPlatform) {
            case ADMOB:
                bannerUnitIds.put(adFormId, jsonObject.optString("BannerUnitId"));
                interstitialUnitIds.put(adFormId, jsonObject.optString("InterstitialUnitId"));
                rewardUnitIds.put(adFormId, jsonObject.optString("RewardUnitId"));
                nativeUnitIds.put(adFormId, jsonObject.optString("NativeUnitId"));
                appOpenUnitIds.put(adFormId, jsonObject.optString("AppOpenUnitId"));
                rewardInterstitialUnitIds.put(adFormId, jsonObject.optString("RewardInterstitialUnitId"));
                break;
            case TOPON:
                bannerUnitIds.put(adFormId, jsonObject.optString("TopOn_BannerUnitId"));
                interstitialUnitIds.put(adFormId, jsonObject.optString("TopOn_InterstitialUnitId"));
                rewardUnitIds.put(adFormId, jsonObject.optString("TopOn_RewardUnitId"));
                nativeUnitIds.put(adFormId, jsonObject.optString("TopOn_NativeUnitId"));
                appOpenUnitIds.put(adFormId, jsonObject.optString("TopOn_AppOpenUnitId"));
                rewardInterstitialUnitIds.put(adFormId, jsonObject.optString("TopOn_RewardInterstitialUnitId"));
                break;
            case HS:
                bannerUnitIds.put(adFormId, jsonObject.optString("HS_BannerUnitId"));
                interstitialUnitIds.put(adFormId, jsonObject.optString("HS_InterstitialUnitId"));
                rewardUnitIds.put(adFormId, jsonObject.optString("HS_RewardUnitId"));
                nativeUnitIds.put(adFormId, jsonObject.optString("HS_NativeUnitId"));
                appOpenUnitIds.put(adFormId, jsonObject.optString("HS_AppOpenUnitId"));
                rewardInterstitialUnitIds.put(adFormId, jsonObject.optString("HS_RewardInterstitialUnitId"));
                break;
        }
    }

    /**
     * Returns value unless it is null or empty, in which case defaultValue is returned; e.g. ("a",
     * "") gives "a" and ("a", "b") gives "b".
     */
    public static String pickNonEmpty(String defaultValue, String value) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Reads the same keys as putUnitIds but lets a missing or empty JSON field keep the stored id,
     * so a second config only overrides fields it actually sets. Example: stored banner "x" and
     * BannerUnitId "" keep "x". A key never stored before stays null when the field is empty.
     */
    public final void mergeUnitIds(AdPlatform adPlatform, JSONObject jsonObject) {
        int adFormId = adPlatform.id;
        switch (adPlatform) {
            case ADMOB:
                bannerUnitIds.put(adFormId, pickNonEmpty((String) bannerUnitIds.get(adFormId), jsonObject.optString("BannerUnitId")));
                interstitialUnitIds.put(adFormId, pickNonEmpty((String) interstitialUnitIds.get(adFormId), jsonObject.optString("InterstitialUnitId")));
                rewardUnitIds.put(adFormId, pickNonEmpty((String) rewardUnitIds.get(adFormId), jsonObject.optString("RewardUnitId")));
                nativeUnitIds.put(adFormId, pickNonEmpty((String) nativeUnitIds.get(adFormId), jsonObject.optString("NativeUnitId")));
                appOpenUnitIds.put(adFormId, pickNonEmpty((String) appOpenUnitIds.get(adFormId), jsonObject.optString("AppOpenUnitId")));
                rewardInterstitialUnitIds.put(adFormId, pickNonEmpty((String) rewardInterstitialUnitIds.get(adFormId), jsonObject.optString("RewardInterstitialUnitId")));
                break;
            case TOPON:
                bannerUnitIds.put(adFormId, pickNonEmpty((String) bannerUnitIds.get(adFormId), jsonObject.optString("TopOn_BannerUnitId")));
                interstitialUnitIds.put(adFormId, pickNonEmpty((String) interstitialUnitIds.get(adFormId), jsonObject.optString("TopOn_InterstitialUnitId")));
                rewardUnitIds.put(adFormId, pickNonEmpty((String) rewardUnitIds.get(adFormId), jsonObject.optString("TopOn_RewardUnitId")));
                nativeUnitIds.put(adFormId, pickNonEmpty((String) nativeUnitIds.get(adFormId), jsonObject.optString("TopOn_NativeUnitId")));
                appOpenUnitIds.put(adFormId, pickNonEmpty((String) appOpenUnitIds.get(adFormId), jsonObject.optString("TopOn_AppOpenUnitId")));
                rewardInterstitialUnitIds.put(adFormId, pickNonEmpty((String) rewardInterstitialUnitIds.get(adFormId), jsonObject.optString("TopOn_RewardInterstitialUnitId")));
                break;
            case HS:
                bannerUnitIds.put(adFormId, pickNonEmpty((String) bannerUnitIds.get(adFormId), jsonObject.optString("HS_BannerUnitId")));
                interstitialUnitIds.put(adFormId, pickNonEmpty((String) interstitialUnitIds.get(adFormId), jsonObject.optString("HS_InterstitialUnitId")));
                rewardUnitIds.put(adFormId, pickNonEmpty((String) rewardUnitIds.get(adFormId), jsonObject.optString("HS_RewardUnitId")));
                nativeUnitIds.put(adFormId, pickNonEmpty((String) nativeUnitIds.get(adFormId), jsonObject.optString("HS_NativeUnitId")));
                appOpenUnitIds.put(adFormId, pickNonEmpty((String) appOpenUnitIds.get(adFormId), jsonObject.optString("HS_AppOpenUnitId")));
                rewardInterstitialUnitIds.put(adFormId, pickNonEmpty((String) rewardInterstitialUnitIds.get(adFormId), jsonObject.optString("HS_RewardInterstitialUnitId")));
                break;
        }
    }

    public final void initAdmob() {
        GameAdLog.info("GAD_Info", "Prepare to init admob.");

        if (testDeviceIds != null && !testDeviceIds.isEmpty()) {
            GameAdLog.error("GAD_Info", "Add test device to request ad. " +
                    "Please remember to remove it when going online!");

            // toBuilder keeps the rest of the current request configuration and replaces only the
            // test device list.
            RequestConfiguration configuration = MobileAds.getRequestConfiguration()
                    .toBuilder()
                    .setTestDeviceIds(testDeviceIds)
                    .build();
            MobileAds.setRequestConfiguration(configuration);
        }

        // Runs when the Mobile Ads SDK finishes initializing. AdMob counts as ready if at least
        // one adapter reports READY. Null statuses are skipped, and an empty status map leaves it
        // not ready.
        MobileAds.initialize(AppContextProvider.getContext(), status -> {
            long duration = System.currentTimeMillis() - requestStartTime;
            maxInitDuration = Math.max(maxInitDuration, duration);
            Map statusMap = status.getAdapterStatusMap();
            GameAdLog.info("GAD_Info", "Admob adapter init result = " + new Gson().toJson(statusMap));
            boolean adapterReady = false;

            Collection values = statusMap.entrySet();
            Iterator iterator = values.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) iterator.next();
                AdapterStatus adapterStatus = (AdapterStatus) entry.getValue();
                if (adapterStatus == null) {
                    continue;
                }
                if (adapterStatus.getInitializationState() == AdapterStatus.State.READY) {
                    adapterReady = true;
                    // The first READY adapter is enough, so the scan stops there.
                    break;
                }
            }

            // Records this attempt with filled 1 when ready and 0 otherwise.
            reportInitTimes(duration, adapterReady ? 1 : 0, AdPlatform.ADMOB);

            GameAdLog.info("GAD_Info", "Init ad mob complete.");
            admobReady = adapterReady;

            // Under MIX, adReady is left alone here and combined with Hisavana's result in
            // onInitTaskComplete.
            if (AdConfigHelper.getAdSource() != AdPlatform.MIX) {
                adReady = admobReady;
            }

            if (!admobReady) {
                GameAdLog.error("GAD_Info", "Can not get any ad source info in this admob init.");
            }

            // Counts the task as done whether or not AdMob became ready.
            onInitTaskComplete();
        });
    }

    public final void scheduleHisavanaInit() {
        // Runs initHisavana on the handler's thread rather than the caller's.
        handler.post(this::initHisavana);
    }

    public final void initHisavana() {
        // Null or empty unless readAppIds ran with source HS or MIX.
        String hsAppId = appIds.get(AdPlatform.HS.id);
        GameAdLog.debug("GAD_Info", "Init hisavana sdk, the appid = " + hsAppId);

        if (this.testMode) {
            GameAdLog.warn("GAD_Info", "Hisavana work in test device mode.");
        }

        // The cloud-complete listener is built around this manager so the Hisavana result can
        // reach it.
        TAdManager.init(application, new TAdManager.AdConfigBuilder()
                .setAppId(hsAppId)
                .testDevice(this.testMode)
                .setDebug(this.debug)
                .setRewardedCompletionToastEnabled(false)
                .setCloudCompleteListener(new CloudConfigListener(this))
                .build());
    }

    /**
     * Sets the core app key from "appkey", then stores app ids only for the current ad source:
     * ADMOB, TOPON, HS, or AdMob plus HS for MIX. For ADMOB it also compares the config id with
     * the manifest meta-data value. Problems are only logged and never stop the method.
     */
    public final void readAppIds(JSONObject jsonObject) {
        GameCoreInitializer.get().appKey = jsonObject.optString("appkey");
        AdPlatform adPlatform = AdConfigHelper.getAdSource();
        if (adPlatform == AdPlatform.ADMOB) {
            String admobAppId = jsonObject.optString("google_app_id");
            appIds.put(AdPlatform.ADMOB.id, admobAppId);
            // Uses the application stored on SdkInstanceHolder, so that holder must be set before
            // this runs.
            Context context = SdkInstanceHolder.instance.application;
            String packageFileAppId;
            try {
                BaseBundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null) {
                    packageFileAppId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                } else {
                    packageFileAppId = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found is treated the same as missing meta-data.
                packageFileAppId = null;
            }
            // A missing manifest id always logs an error. A mismatch is reported only when the
            // config id is non-empty, so an empty config id with a manifest id passes silently.
            if (TextUtils.isEmpty(packageFileAppId)) {
                GameAdLog.error("GAD_Info", "Can not get google application id, please check if it is correct.");
            } else if (!TextUtils.isEmpty(admobAppId) && !admobAppId.equals(packageFileAppId)) {
                GameAdLog.error("GAD_Info", "The APPLICATION_ID is not configured correctly. " +
                        "Please check if the value of the game_sdk_config.json field is used in the AndroidManifest.xml file.");
                GameAdLog.error("GAD_Info",
                        "The APPLICATION_ID in AndroidManifest.xml is " + packageFileAppId);
            }
        } else if (adPlatform == AdPlatform.TOPON) {
            appIds.put(AdPlatform.TOPON.id, jsonObject.optString("TopOn_app_id"));
            topOnAppKey = jsonObject.optString("TopOn_app_key");
        } else if (adPlatform == AdPlatform.HS) {
            appIds.put(AdPlatform.HS.id, jsonObject.optString("HS_app_id"));
        } else if (adPlatform == AdPlatform.MIX) {
            appIds.put(AdPlatform.ADMOB.id, jsonObject.optString("google_app_id"));
            appIds.put(AdPlatform.HS.id, jsonObject.optString("HS_app_id"));

        }

        GameAdLog.debug("GAD_Info", "Get the app key = " + GameCoreInitializer.get().appKey
                + ",appIds = " + appIds);
    }

    public final void onInitTaskComplete() {
        int remain = pendingTasks.decrementAndGet();
        // Every caller except the last returns here; e.g. with 2 pending, the first callback
        // leaves 1 and stops, and the second reaches 0 and continues.
        if (remain > 0) return;

        if (AdConfigHelper.getAdSource() == AdPlatform.MIX) {
            adReady = admobReady && hisavanaReady;
        }

        GameAdLog.debug("GAD_Info", "All init tasks complete.");
        long inflatedTime = System.currentTimeMillis() - startTime;

        // -1 is read back when no first-launch value has been stored.
        int firstLaunch = EncryptSP.getInt("first_launch", -1);
        AdSourceBundle bundle =
                new AdSourceBundle(inflatedTime, firstLaunch, adReady, maxInitDuration);
        AnalyticsTracker.logTrigger(bundle.bundle);

        // 200 marks completion even when adReady is false; readiness is reported separately in the
        // analytics bundle.
        initState = 200;

        // Same lock as the other notifiers. If no listener is set at this moment nothing is sent,
        // and a listener registered later gets no message from this call.
        synchronized (InitManager.class) {
            if (initListener != null) {
                Message message = new Message();
                Bundle data = new Bundle();
                data.putInt("state", 200);
                message.setData(data);
                mainHandler.sendMessage(message);
            }
        }

    }

    /**
     * Keeps a per-platform attempt counter in EncryptSP, where a stored -1 means never recorded.
     * For example, nothing stored gives 1 and a stored 4 gives 5. Platforms other than ADMOB and
     * HS leave the key empty and return without storing or logging.
     */
    public static void reportInitTimes(long duration, int filled, AdPlatform platform) {
        String key = "";
        if (platform == AdPlatform.ADMOB) {
            key = "AdMobInitTimes";
        } else if (platform == AdPlatform.HS) {
            key = "HsInitTimes";
        }
        if (TextUtils.isEmpty(key)) return;
        int initTimes = EncryptSP.getInt(key, -1);
        if (initTimes != -1) {
            initTimes++;
        } else {
            initTimes = 1;
        }
        EncryptSP.putInt(key, initTimes);
        AdSourceBundle bundle =
                new AdSourceBundle(duration, platform.id, initTimes, filled);
        AnalyticsTracker.logTrigger(bundle.bundle);
    }

    public final void onHisavanaCloudData(int code, String msg) {
        long duration = System.currentTimeMillis() - requestStartTime;
        int filled;
        maxInitDuration = Math.max(maxInitDuration, duration);

        // Code 0 is the only success; any other code marks Hisavana not ready and logs the code
        // and message.
        if (code == 0) {
            filled = 1;
            hisavanaReady = true;
            GameAdLog.debug("GAD_Info", "On get hisavana cloud data successful.");
        } else {
            filled = 0;
            hisavanaReady = false;
            GameAdLog.error("GAD_Info", "On get hisavana cloud data fail," +
                    " the error code = " + code + ",error message = " + msg);
        }

        // As in the AdMob callback, MIX readiness is decided later in onInitTaskComplete.
        if (AdConfigHelper.getAdSource() != AdPlatform.MIX) {
            adReady = hisavanaReady;
        }

        reportInitTimes(duration, filled, AdPlatform.HS);

        onInitTaskComplete();
    }

    /**
     * Stores any state, but only 200 and 400 notify the listener; -1 and 100 are set silently.
     */
    public final void setInitState(int state) {
        this.initState = state;
        if (200 == state || 400 == state) {
            synchronized (InitManager.class) {
                if (initListener != null) {
                    Message message = new Message();
                    Bundle data = new Bundle();
                    data.putInt("state", state);
                    message.setData(data);
                    mainHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Reports a missing app id as a failed init: logs it, keeps the text in errorMessage, sets
     * state 400 and notifies a registered listener just as setInitState(400) would.
     */
    public final void reportMissingAppId() {
        GameAdLog.error("GAD_Info", "Can not get appid, please check if the parameters "
                + "in the game_sdk_config.json file are complete, such as google_app_id,HS_app_id or TopOn_app_id.");

        errorMessage = "Can not get appid, please check if the parameters" +
                " in the game_sdk_config.json file are complete, such as google_app_id,HS_app_id or TopOn_app_id.";
        initState = 400;
        synchronized (InitManager.class) {
            if (initListener != null) {
                Message message = new Message();
                Bundle data = new Bundle();
                data.putInt("state", 400);
                message.setData(data);
                mainHandler.sendMessage(message);
            }
        }
    }


}
