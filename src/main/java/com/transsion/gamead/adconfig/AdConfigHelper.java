/*
 * Holds the ad configuration as static state shared by the whole process and keeps it in step with
 * a cloud config. getAdConfig reads the last stored JSON, applies its switches, refresh interval
 * and preload lists, and schedules a ConfigLoadTask. requestConfig starts a ConfigRequestTask only
 * while loadStatus is 0, and ConfigRequestCallback stores the new JSON for a later read. When a
 * request gets no data, the network listener is registered so that a later connected network
 * triggers another request. The getters turn the parsed fields into decisions about ads on or off,
 * banner refresh, and whether interstitial or reward ads may preload.
 */
package com.transsion.gamead.adconfig;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.gamead.proguard.AdExecutor;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.NetworkChangeListener;
import com.transsion.gamead.proguard.NetworkMonitor;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamead.proguard.NetworkType;
import com.transsion.gamead.proguard.LocalAdConfigManager;
import com.transsion.gamead.proguard.SecretHolder;
import com.transsion.gamead.proguard.TrackEvent;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.util.EncryptSP;
import com.transsion.gamecore.util.SingleThreadPoolUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ApplySharedPref")
public class AdConfigHelper {

    /**
     * 广告开关
     */
    private static int adSwitch = 1;

    /**
     * Value of loadOpen; 2 turns banner refresh off and lets both preload checks pass without
     * looking at the network.
     */
    private static int loadSwitch = 1;

    /**
     * Banner refresh interval in milliseconds, converted from the adRefresh seconds.
     */
    private static int refreshInterval = 0;

    private static String adUnitConfig = "";

    private static AdPlatform adSource = AdPlatform.ADMOB;

    /**
     * Network type labels read from preloadImage and preloadVideo; a match with the current
     * network label blocks interstitial or reward preloading.
     */
    private static final CopyOnWriteArrayList preloadImages = new CopyOnWriteArrayList();
    private static final CopyOnWriteArrayList preloadVideos = new CopyOnWriteArrayList();

    /**
     * 0 when idle, 1 while a ConfigRequestTask runs, 2 once a response carried data; requestConfig
     * only starts a request at 0. It is volatile because the request thread and the callback
     * thread both write it.
     */
    static volatile int loadStatus = 0;

    /**
     * Counts finished requests; ConfigRequestCallback stops automatic retries once this reaches 5.
     */
    static int retryCount = 0;

    /**
     * Kept as one instance so that contains and remove in the register methods find the same
     * object that was added.
     */
    private static final NetworkChangeListener networkChangeListener = AdConfigHelper::handleNetworkChange;

    public static volatile boolean reloadAfterClose = false;
    public static volatile boolean offlineAdEnabled = false;
    public static volatile int offlineAdDelayTime = 60;

    private static final HashMap nativeConfigs = new HashMap();
    private static String cachedConfig;

    /**
     * Adds the listener at most once, so repeated failed requests do not stack callbacks.
     */
    static void registerNetworkListener() {
        synchronized ("AdConfig") {
            NetworkMonitor monitor = NetworkMonitorHolder.monitor;
            if (!monitor.listeners.contains(networkChangeListener)) {
                monitor.listeners.add(networkChangeListener);
            }
        }
    }

    static void unregisterNetworkListener() {
        synchronized ("AdConfig") {
            NetworkMonitor monitor = NetworkMonitorHolder.monitor;
            monitor.listeners.remove(networkChangeListener);
        }
    }

    /**
     * 网络状态变化时回调，已联网且当前未在加载时重新请求配置
     */
    private static void handleNetworkChange(NetworkType networkType) {
        if (!networkType.connected) {
            return;
        }

        // Skips while a request runs or after data has arrived, when loadStatus is 1 or 2.
        if (loadStatus == 0) {
            GameCoreInitializer.get().executor.execute(AdConfigHelper::requestConfigInBackground);
        }
    }

    public static void addNativeConfig(Map<String, Object> config) {
        // Validates before putting anything, so a wrong hide_close type leaves the stored map
        // unchanged.
        if (config.containsKey("hide_close")) {
            Object value = config.get("hide_close");

            if (!(value instanceof Boolean)) {
                throw new IllegalArgumentException("The value type is incorrect!");
            }
        }

        nativeConfigs.putAll(config);
    }

    /**
     * 始终返回 ADMOB
     */
    public static AdPlatform getAdSource() {
        AdPlatform adPlatform = AdPlatform.ADMOB;
        adSource = adPlatform;

        return adSource;
    }

    /**
     * 不使用混合模式生成广告源
     */
    public static AdPlatform generateAdSource() {
        GameAdLog.secret("GAD_SECRET", "Generate adSource without mix mode");
        return getAdSource();
    }

    public static void getAdConfig(TrackEvent trackEvent) {
        // loadCachedConfig synchronizes on this class, so a call made while this thread already
        // holds that lock is refused here instead of nesting.
        if (Thread.holdsLock(AdConfigHelper.class)) {
            throw new IllegalStateException("AdConfigHelper re-entrant access detected. Possible circular call between tracker and config.");
        }
        String adConfigString = null;
        synchronized (AdConfigHelper.class) {
            adConfigString = loadCachedConfig();
            // The stored config is read before the background refresh is scheduled, so the refresh
            // only affects what a later call reads.
            SingleThreadPoolUtil.execute(new ConfigLoadTask(trackEvent));

            GameAdLog.debug("GAD_Process", "Get adconfig from storage is " + adConfigString);
        }

        if (!TextUtils.isEmpty(adConfigString)) {
            try {
                JSONObject json = new JSONObject(adConfigString);

                GameAdLog.debug("GAD_Process", "Parse ad config data = " + adConfigString);
                GameAdLog.debug("GAD_Info", "Update source type is " + adSource);

                // Each required field uses a getter that throws on a missing key, so the fields
                // after a missing one keep their earlier values.
                adUnitConfig = json.getString("adSource");
                adSwitch = json.getInt("outOpen");
                loadSwitch = json.getInt("loadOpen");
                // Seconds to milliseconds; for example, adRefresh 30 becomes 30000.
                refreshInterval = json.getInt("adRefresh") * 1000;
                int i;

                // Entries are appended to the shared lists.
                JSONArray images = json.optJSONArray("preloadImage");
                if (images != null) {
                    for (i = 0; i < images.length(); i++) {
                        preloadImages.add(images.getString(i));
                    }
                }

                JSONArray videos = json.optJSONArray("preloadVideo");
                if (videos != null) {
                    for (i = 0; i < videos.length(); i++) {
                        preloadVideos.add(videos.getString(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                GameAdLog.error("GAD_Info", "Parse ad config error. The error message = " + e.getMessage());
            }
        } else {
            GameAdLog.debug("GAD_Info", "Load config in local.");
        }
    }

    /**
     * Decides the platform for the mix case from configs.ad_source_admob and writes the matching
     * sourceType back into configJson, which the callback then stores. A value of 0 or below gives
     * HS and 1, and 100 or above gives ADMOB and 2. A value of 50 returns the given platform with
     * sourceType untouched, while missing configs or any error gives HS.
     */
    static AdPlatform resolveMixSource(AdPlatform adPlatform, JSONObject configJson) throws JSONException {
        try {
            JSONObject configs = configJson.optJSONObject("configs");
            if (configs == null) {
                adPlatform = AdPlatform.HS;
                configJson.put("sourceType", 1);
            } else {
                int adRate = configs.optInt("ad_source_admob", 0);

                String parseTips = "Parse mix mode rate is :" + adRate;
                if (GameAdLog.secretEnabled) {
                    Log.println(Log.INFO, "GAD_Info", parseTips);
                }
                if (adRate <= 0) {
                    GameAdLog.warn("GAD_Info", "Update source type from mix to hs");
                    adPlatform = AdPlatform.HS;
                    configJson.put("sourceType", 1);
                } else if (adRate >= 100) {
                    GameAdLog.warn("GAD_Info", "Update source type from mix to admob");
                    adPlatform = AdPlatform.ADMOB;
                    configJson.put("sourceType", 2);
                }
            }
        } catch (Exception e) {
            GameAdLog.error("GAD_Info", "Parse cloud mix config error, the error message is :" + e.getMessage());
            adPlatform = AdPlatform.HS;
            configJson.put("sourceType", 1);
        }

        return adPlatform;
    }

    public static String getAdSourceName() {
        return getAdSource().platformName;
    }

    public static String getAdUnitConfig() {
        return adUnitConfig;
    }

    public static boolean getAdSwitch() {
        return adSwitch == 1;
    }

    /**
     * Returns 0 when loadSwitch is 2, otherwise the interval in milliseconds.
     */
    public static int getBannerRefreshTime() {
        if (loadSwitch == 2) {
            return 0;
        } else {
            return refreshInterval;
        }
    }

    /**
     * Returns false only when the current network label equals an entry of preloadImages; with an
     * empty list or loadSwitch 2 it returns true.
     */
    public static boolean canInterstitialPreload() {
        if (loadSwitch == 2) {
            return true;
        } else {
            List imagesTypes = preloadImages;
            for (String preloadType : (List<String>) imagesTypes) {
                String networkType = NetworkMonitorHolder.monitor.networkType.label;
                if (networkType != null && networkType.equals(preloadType)) {
                    return false;
                }

                GameAdLog.warn("GAD_Process", "Poor network connectivity");
            }

            return true;
        }
    }

    public static boolean canRewardPreload() {
        if (loadSwitch == 2) {
            return true;
        } else {
            // Same rule as the interstitial check, using the preloadVideo labels.
            for (String preloadType : (List<String>) preloadVideos) {
                String networkType = NetworkMonitorHolder.monitor.networkType.label;
                if (networkType != null && networkType.equals(preloadType)) {
                    return false;
                }

                GameAdLog.warn("GAD_Process", "Poor network connectivity");
            }

            return true;
        }
    }

    /**
     * 后台线程
     */
    private static void requestConfigInBackground() {
        // A non-null TrackEvent is needed because the callback only parses and stores a response
        // when the task carries one.
        TrackEvent trackEvent = new TrackEvent();
        requestConfig(trackEvent);
    }

    static void requestConfig(TrackEvent event) {
        // Dispatches on AdExecutor; nothing happens while a request runs or after data has
        // arrived.
        if (loadStatus == 0) {
            ConfigRequestTask requestTask = new ConfigRequestTask(event);
            AdExecutor.executor.execute(requestTask);
        }
    }

    /**
     * 解析云端下发的全局开关并保存
     */
    static void applyGlobalConfigs(JSONObject jsonObject){
        JSONObject configs = jsonObject.optJSONObject("configs");
        if (configs != null) {
            String offlineAdSwitch = configs.optString("offline_ad_enable");
            // Only "1" or "0" changes the stored flag; other values leave it as it was.
            if(!TextUtils.isEmpty(offlineAdSwitch)){
                if("1".equals(offlineAdSwitch)){
                    EncryptSP.putBoolean("offline_ad_enable", true);
                }else if("0".equals(offlineAdSwitch)){
                    EncryptSP.putBoolean("offline_ad_enable", false);
                }
            }

            String curHookEnable = configs.optString("hook_enable");
            if(!TextUtils.isEmpty(curHookEnable)){
                // Any non-empty value other than "1" disables the security hook.
                boolean enable = "1".equals(curHookEnable);
                EncryptSP.putBoolean("ad_security_enable", enable);
                SecretHolder.verifier.initSecurity(enable);
            }
        }

        // Defaults to 60 when missing, and zero or negative values are stored as 60; for example,
        // -5 becomes 60 and 30 stays 30.
        int safeTime = jsonObject.optInt("safeTime", 60);
        EncryptSP.putInt("offline_ad_delay_time", safeTime > 0? safeTime : 60);
    }

    private static synchronized String loadCachedConfig() {
        // A non-empty value is kept for the rest of the process, so a config stored later by the
        // callback is not re-read here; an empty result is fetched again on the next call.
        if (TextUtils.isEmpty(cachedConfig)) {
            cachedConfig = EncryptSP.getString("sp.key.adconfig", null);
        }
        return cachedConfig;
    }

    public static Object getNativeConfig(String key) {
        return nativeConfigs.get(key);
    }

    public static void updateLocalAdConfig() {
        AdPlatform adPlatform = LocalAdConfigManager.manager.adSource;
        // Only a non-null platform from the local offline config replaces the current source.
        if(adPlatform != null){
            adSource = adPlatform;
        }
    }
}
