/*
 * Decides whether a locally stored ad-source override applies, keeping its data in EncryptSP under
 * two keys. applyLocalConfig keeps the newest config by version under LocalAdConfigInfo and
 * validates it. It then rolls a percentage and matches the app key and SIM country. If all of that
 * passes, it writes the ad source and network rule as JSON under HitLocalAdConfig; otherwise it
 * writes an empty string. The constructor reads HitLocalAdConfig back and sets adSource only when
 * the network rule fits the current connection state. The constructor is the only place here that
 * sets adSource, so applyLocalConfig does not change it directly.
 */
package com.transsion.gamead.proguard;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.gamead.bean.LocalAdHitConfigBean;
import com.transsion.gamecore.GameCoreInitializer;
import com.google.gson.Gson;
import com.transsion.gamecore.util.EncryptSP;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LocalAdConfigManager {

    /**
     * Single shared instance, created when the class is first initialized.
     */
    public static final LocalAdConfigManager manager = new LocalAdConfigManager();

    /**
     * Stays null when nothing was hit, the stored rule does not fit the network state, or parsing
     * fails. It is UNKNOWN when the stored type id matches no AdPlatform.
     */
    public AdPlatform adSource = null;
    /**
     * Accepted nets values after upper-casing.
     */
    public final ArrayList<String> validNetTypes = new ArrayList<>();

    public LocalAdConfigManager() {
        validNetTypes.add("Y");
        validNetTypes.add("N");
        validNetTypes.add("ALL");
        GameAdLog.debug("GAD_Process", "Update local ad config.");
        // An empty stored value means no config was hit.
        final String hitConfig = EncryptSP.getString("HitLocalAdConfig", "");
        if (TextUtils.isEmpty(hitConfig)) {
            GameAdLog.debug("GAD_Process", "Had not hit local config.");
            return;
        }
        try {
            GameAdLog.debug("GAD_Info", "Parse local ad config.");
            final LocalAdHitConfigBean configBean = new Gson().fromJson(hitConfig, LocalAdHitConfigBean.class);
            final String netType = configBean.networkType;
            final int adSourceType = configBean.adSourceType;
            // "All" applies whatever the network state is.
            if ("All".equalsIgnoreCase(netType)) {
                AdPlatform resultConfig = AdPlatform.UNKNOWN;
                // Linear lookup by id. For example, adSourceType 2 selects the AdPlatform whose id
                // is 2, or UNKNOWN if none has that id.
                for (AdPlatform config : AdPlatform.values()) {
                    if (config.id == adSourceType) {
                        resultConfig = config;
                        break;
                    }
                }
                adSource = resultConfig;
                GameAdLog.secretDebug("GAD_Interstitial", "Hit local advertising configuration strategy = " + adSource);
                return;
            }
            final boolean networkAvailable = NetworkMonitorHolder.monitor.networkType.connected;
            // For example, nets "Y" while connected, or "N" while offline, applies the source; "Y"
            // while offline leaves adSource null.
            if ((networkAvailable && "Y".equalsIgnoreCase(netType)) || (!networkAvailable && "N".equalsIgnoreCase(netType))) {
                AdPlatform resultConfig = AdPlatform.UNKNOWN;
                for (AdPlatform config : AdPlatform.values()) {
                    if (config.id == adSourceType) {
                        resultConfig = config;
                        break;
                    }
                }
                adSource = resultConfig;
                GameAdLog.secretDebug("GAD_Interstitial", "Hit local advertising configuration strategy = " + adSource);
            } else {
                GameAdLog.secretDebug("GAD_Interstitial", "The current state does not meet the hit criteria.");
            }
        } catch (Exception e) {
            // A stored value that cannot be parsed is erased, so later constructions skip it.
            EncryptSP.putString("HitLocalAdConfig", "");
        }
    }


    /**
     * Synchronized so two calls cannot interleave the compare, store and read-back of
     * LocalAdConfigInfo.
     */
    public synchronized void applyLocalConfig(JSONObject configJson) {
        final String parseMessage = "Parse local ad config = " + configJson;
        if (GameAdLog.enabled) {
            Log.println(4, "GAD_Info", parseMessage);
        }
        try {
            // A missing version reads as -1.
            final int version = configJson.optInt("version", -1);
            final String currentAdConfigCache = EncryptSP.getString("LocalAdConfigInfo", "");
            if (!TextUtils.isEmpty(currentAdConfigCache)) {
                JSONObject currentAdConfigJson = new JSONObject(currentAdConfigCache);
                final int currentVersion = currentAdConfigJson.optInt("version", -1);
                // The incoming config replaces the cache only when strictly newer. With cached
                // version 3, incoming 3 is ignored and incoming 4 is stored.
                if (currentVersion < version) {
                    EncryptSP.putString("LocalAdConfigInfo", configJson.toString());
                }
            } else {
                // With nothing cached, the first config is stored as it is.
                EncryptSP.putString("LocalAdConfigInfo", configJson.toString());
            }
            // The stored copy is read back, so the checks below use the newest stored config,
            // which may not be the argument.
            final String localAdConfig = EncryptSP.getString("LocalAdConfigInfo", "");
            if (TextUtils.isEmpty(localAdConfig)) {
                GameAdLog.error("GAD_Info", "Had no local ad config info.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            final JSONObject localAdConfigJson = new JSONObject(localAdConfig);
            final int adSource = localAdConfigJson.optInt("adSource", -1);
            // The only ad source ids accepted are 0 to 3.
            if (adSource > 3 || adSource < 0) {
                GameAdLog.warn("GAD_Info", "Can not get ad source param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            final JSONArray appKeyArray = localAdConfigJson.optJSONArray("appkey");
            if (appKeyArray == null || appKeyArray.length() == 0) {
                GameAdLog.secretDebug("GAD_Info", "Can not get appKey param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            final JSONArray countryArray = localAdConfigJson.optJSONArray("country");
            if (countryArray == null || countryArray.length() == 0) {
                GameAdLog.error("GAD_Info", "Can not get country param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            final int hitCount = localAdConfigJson.optInt("hit", -1);
            // hit is a percentage from 0 to 100.
            if (hitCount < 0 || hitCount > 100) {
                GameAdLog.error("GAD_Info", "Can not get hit param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            final String netType = localAdConfigJson.optString("nets");
            if (TextUtils.isEmpty(netType)) {
                GameAdLog.error("GAD_Info", "Can not get nets param.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            // For example, "y" becomes "Y" and "all" becomes "ALL" before the membership check.
            final String formatNetType = netType.toUpperCase();
            if (!validNetTypes.contains(formatNetType)) {
                GameAdLog.error("GAD_Info", "Nets param is illegal.");
                EncryptSP.putString("HitLocalAdConfig", "");
                return;
            }
            final Random random = new Random();
            // nextInt(100) yields 0 to 99, so hit 0 never passes and hit 100 always does. For
            // example, hit 30 passes on values 0 to 29, about 30% of calls.
            final int hitValue = random.nextInt(100);
            if (hitValue < hitCount) {
                final String appKey = GameCoreInitializer.get().appKey;
                boolean matchAppKey = false;
                // An empty app key can never match.
                if (!TextUtils.isEmpty(appKey)) {
                    for (int i = 0; i < appKeyArray.length(); i++) {
                        if (appKey.equalsIgnoreCase(appKeyArray.optString(i, ""))) {
                            matchAppKey = true;
                            break;
                        }
                    }
                }
                boolean matchCountry = false;
                // Only the first country entry is checked for "all".
                if ("all".equalsIgnoreCase(countryArray.optString(0))) {
                    matchCountry = true;
                } else {
                    final Context app = GameCoreInitializer.getApp();
                    String targetCountry;
                    try {
                        // If the SIM country cannot be read or is empty, it becomes the empty
                        // string, which matches no country.
                        final String simCountryIso = ((TelephonyManager) app.getSystemService("phone")).getSimCountryIso();
                        if (!TextUtils.isEmpty(simCountryIso)) {
                            targetCountry = simCountryIso.toUpperCase();
                        } else {
                            targetCountry = "";
                        }
                    } catch (Exception e) {
                        targetCountry = "";
                    }
                    if (!TextUtils.isEmpty(targetCountry)) {
                        for (int i = 0; i < countryArray.length(); i++) {
                            if (targetCountry.equalsIgnoreCase(countryArray.optString(i, ""))) {
                                matchCountry = true;
                                break;
                            }
                        }
                    }
                }
                if (matchAppKey && matchCountry) {
                    GameAdLog.secretDebug("GAD_Interstitial", "Config local ad source config ," + "ad source = " + adSource + ",net = " + netType);
                    // netType is stored as received, not upper-cased; the constructor compares it
                    // case-insensitively.
                    final LocalAdHitConfigBean configBean = new LocalAdHitConfigBean(adSource, netType);
                    EncryptSP.putString("HitLocalAdConfig", new Gson().toJson(configBean));
                } else {
                    GameAdLog.debug("GAD_Info", "Unable to match current application configuration.");
                    EncryptSP.putString("HitLocalAdConfig", "");
                }
            } else {
                EncryptSP.putString("HitLocalAdConfig", "");
                GameAdLog.debug("GAD_Info", "Unable to hit configuration.");
            }
        } catch (Exception e) {
            // A parse error leaves HitLocalAdConfig unchanged, whereas every failed check above
            // clears it.
            GameAdLog.error("GAD_Info", "Can not parse local ad config cache info. Error message = " + e.getMessage());
        }
    }
}
