/*
 * Receives the result of the cloud config request started by ConfigRequestTask. successful parses
 * the response and saves the AB id, the global switches and the offline config. It then resolves
 * the ad platform and stores the JSON under sp.key.adconfig, where getAdConfig reads it. end uses
 * the flag set by successful to set loadStatus and report analytics, then either drops the network
 * listener or registers it and retries.
 */
package com.transsion.gamead.adconfig;

import android.text.TextUtils;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamead.proguard.LocalAdConfigManager;
import com.transsion.gamead.proguard.TrackEvent;
import com.transsion.gamecore.bean.EncryptCB;
import com.transsion.gamecore.util.EncryptSP;

import org.json.JSONObject;

public final class ConfigRequestCallback extends EncryptCB {

    public final ConfigRequestTask task;
    /**
     * Set only when successful receives encrypted data, even if parsing that data later fails.
     */
    public boolean dataReceived;

    public ConfigRequestCallback(ConfigRequestTask task) {
        this.task = task;
    }

    @Override
    public final void end(int loadStatus, boolean successful) {
        // Counted on every finish, whether or not data arrived.
        AdConfigHelper.retryCount = AdConfigHelper.retryCount + 1;

        // Status 2 keeps requestConfig from starting more requests; 0 lets the network listener or
        // the retry below start another.
        int status = 0;
        if (dataReceived) {
            status = 2;
        }

        AdConfigHelper.loadStatus = status;

        if (this.dataReceived) {
            AdConfigHelper.unregisterNetworkListener();
            if (!successful) {
                TrackEvent trackEvent = this.task.trackEvent;
                if (trackEvent != null) {
                    AnalyticsTracker.logTrigger(trackEvent.sourceRequest("data_error", "").bundle);
                }
            }
        } else {
            // Lets a later connected network event reach handleNetworkChange, which requests again
            // while loadStatus is 0.
            AdConfigHelper.registerNetworkListener();

            TrackEvent trackEvent = this.task.trackEvent;
            if (trackEvent != null) {
                AnalyticsTracker.logTrigger(trackEvent.sourceRequest("net_error", "").bundle);
            }
        }

        // 联网时重试，最多5次
        if (AdConfigHelper.retryCount < 5 && NetworkMonitorHolder.monitor.networkType.connected) {
            // After data arrived loadStatus is 2, so this call does nothing; it only retries after
            // a failure. For example, finishes one to four each retry, and the fifth finish stops
            // the retries.
            AdConfigHelper.requestConfig(this.task.trackEvent);
        }
    }

    @Override
    public final void successful(boolean encrypted, int code, String s) {
        GameAdLog.debug("GAD_Process", "Service data = " + s);

        if (encrypted) {
            this.dataReceived = true;
        }

        // Parsing needs a TrackEvent; without one the response is ignored and nothing is stored.
        if (encrypted && s != null && this.task.trackEvent != null) {
            try {
                JSONObject json = new JSONObject(s);

                String abHit = json.optString("abHit");
                // The literal text "null" is treated as no value.
                if(!TextUtils.isEmpty(abHit) && !abHit.equals("null")){
                    EncryptSP.putString("key_var_id", abHit);
                }

                AdConfigHelper.applyGlobalConfigs(json);

                JSONObject offlineJson = json.optJSONObject("offline");
                if (offlineJson == null) {
                    GameAdLog.warn("GAD_Info", "Can not get offline config.");
                } else {
                    LocalAdConfigManager.manager.applyLocalConfig(offlineJson);
                }

                // 确定本次的广告源
                int sourceType = json.optInt("sourceType", -1);
                // Maps sourceType to the platform with the matching id; a missing value (-1) or an
                // unknown id leaves UNKNOWN.
                AdPlatform platform = AdPlatform.UNKNOWN;
                for (AdPlatform adPlatform : AdPlatform.values()) {
                    if (adPlatform.id == sourceType) {
                        platform = adPlatform;
                        break;
                    }
                }

                if (platform == AdPlatform.MIX) {
                    //混合广告，根据 ad_source_admob 字段决定接下来的广告源
                    platform = AdConfigHelper.resolveMixSource(platform, json);
                }

                GameAdLog.info("GAD_Info", "Get the ad source from cloud is = " + platform);

                AnalyticsTracker.logTrigger(this.task.trackEvent.sourceRequest("success", platform.platformName).bundle);
                // getInt throws when privacySwitch is missing, and that skips saving the config
                // below.
                AdAnalytics.trackEvent("privacy", "request", "success", String.valueOf(json.getInt("privacySwitch")));

                String jsonString = json.toString();
                // Same guard as in getAdConfig, refusing to store while this thread already holds
                // the class lock.
                if (Thread.holdsLock(AdConfigHelper.class)) {
                    throw new IllegalStateException("AdConfigHelper re-entrant access detected. Possible circular call between tracker and config.");
                }

                synchronized (AdConfigHelper.class) {
                    // Saved last, so any earlier exception leaves the previously stored config in
                    // place.
                    EncryptSP.putString("sp.key.adconfig", jsonString);
                }
            } catch (Exception e) {
                GameAdLog.error("GAD_Info", "Can not parse data from service. Error message = " + e.getMessage());
            }
        }
    }

    @Override
    public final void unsuccessful(int code, String msg, String detail) {
        super.unsuccessful(code, msg, detail);

        // The failure is only logged and tracked here; loadStatus and the retry are handled in
        // end.
        GameAdLog.warn("GAD_Process", "Request cloud config error, the message = " + msg + " body = " + detail);
        AdAnalytics.trackEvent("privacy", "request", "fail", msg);
    }

}
