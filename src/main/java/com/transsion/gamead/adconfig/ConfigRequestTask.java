/*
 * Builds and sends the encrypted cloud config request on AdExecutor. It marks loadStatus busy and
 * fills an AdConfigRequest with app, device and locale data, the advertising id and the stored
 * offline config version. It encrypts the request with DataParse and passes it to
 * RequestApi.syncAdConfig with a ConfigRequestCallback, which later resets loadStatus and may
 * retry.
 */
package com.transsion.gamead.adconfig;

import com.google.gson.Gson;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.BuildConfig;
import com.transsion.gamead.bean.AdConfigRequest;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.TrackEvent;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.bean.GcmEncryptResult;
import com.transsion.gamecore.httprequest.HostEnv;
import com.transsion.gamecore.httprequest.RequestApi;
import com.transsion.gamecore.util.DataParse;
import com.transsion.gamecore.util.EncryptSP;

import appcontext.AppContextProvider;
import appinfo.AppInfo;

import java.util.Locale;

import org.json.JSONObject;

public final class ConfigRequestTask implements Runnable {

    public final TrackEvent trackEvent;

    public ConfigRequestTask(TrackEvent event) {
        this.trackEvent = event;
    }

    @Override
    public final void run() {
        // Set first so that requestConfig calls made during this run start nothing.
        AdConfigHelper.loadStatus = 1;
        GameCoreInitializer gameCore = GameCoreInitializer.get();
        AdConfigRequest requestData = new AdConfigRequest();
        requestData.app_key = gameCore.appKey;
        requestData.model = Build.MODEL;
        requestData.brand = Build.BRAND;
        requestData.app_ver = AppInfo.getVersionName() + "";
        requestData.app_pkg = AppInfo.getPackageName();
        requestData.android_ver = Build.VERSION.SDK_INT + "";
        requestData.mcc = gameCore.application.getResources().getConfiguration().mcc + "";
        requestData.lang = Locale.getDefault().getLanguage();
        requestData.version_name = BuildConfig.SDK_VERSION_NAME;
        requestData.country_code = Locale.getDefault().getCountry();

        Context context = AppContextProvider.getContext();
        String gaid = "";
        try {
            // A blocking Play services call that must run off the main thread; any failure leaves
            // the id empty.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            gaid = adInfo.getId();
        } catch (Exception ignored) {
        } finally {
            // Assigned in finally so the field is set whether or not the lookup threw.
            requestData.gaid = gaid;
        }

        requestData.version_type = 2;
        if (!TextUtils.isEmpty(gaid)) {
            GameAdLog.debug("GAD_Info", "Get the device gaid = " + gaid);
        } else {
            GameAdLog.warn("GAD_Info", "Can not get the device gaid");
        }

        // -1 signals no usable local offline config; for example, a stored object with version 3
        // sends 3.
        requestData.offVersion = -1;
        String config = EncryptSP.getString("LocalAdConfigInfo", "");
        if(!TextUtils.isEmpty(config)){
            try {
                JSONObject configObj = new JSONObject(config);
                requestData.offVersion = configObj.optInt("version", -1);
            }catch (Exception e){
                GameAdLog.error("GAD_Info", "Can not get local ad conifg version.");
            }
        }

        String logJson = "Request info = " + new Gson().toJson(requestData);
        if (GameAdLog.secretEnabled) {
            Log.println(Log.INFO, "GAD_SECRET", logJson);
        }

        // A null result means the request could not be built. loadStatus returns to 0 so a later
        // trigger can try again, and because no callback runs, retryCount is not changed.
        GcmEncryptResult encrypted = DataParse.requestFormat(requestData);
        if (encrypted == null) {
            AdConfigHelper.loadStatus = 0;
        } else {
            if (this.trackEvent != null) {
                AnalyticsTracker.logTrigger(this.trackEvent.sourceRequest("start", "").bundle);
            }

            GameAdLog.debug("GAD_Process", "Request sync service config. The base url = " + HostEnv.getHost());
            // The callback receives this task so it can read the TrackEvent for analytics and
            // parsing.
            RequestApi.syncAdConfig(encrypted.requestFormat, new ConfigRequestCallback(this));
        }
    }
}
