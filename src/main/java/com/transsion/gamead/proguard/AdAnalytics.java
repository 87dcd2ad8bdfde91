/*
 * Keeps process-wide analytics context in static fields and builds ad event bundles for
 * AnalyticsTracker. The session start time is captured once, and the var id is read from EncryptSP
 * once, both when the class initializes. trackEvent builds a small bundle on its own.
 * trackShowFail and trackLoadFail start from buildCommonBundle, which fills and caches the ad
 * version and app key on first use. They then add the placement, the action, the error code and
 * the configured ad source id.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.AdVersionUtils;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.util.EncryptSP;

import appcontext.AppContextProvider;

public abstract class AdAnalytics {
    /**
     * Captured once when the class initializes, so every bundle in the process carries the same
     * "session" value.
     */
    public static final long sessionStart = System.currentTimeMillis();
    private static final String KEY_VAR_ID = "key_var_id";
    public static String apkg = "";
    public static String avn = "";
    public static String adVersion = "";
    public static String appKey = "";
    public static String varId = "";

    static {
        // Read only once, so later writes to EncryptSP under this key are not seen unless varId is
        // reassigned.
        varId = EncryptSP.getString(KEY_VAR_ID, "");
    }

    public static void trackEvent(String target, String action, String result, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("target", target);
        bundle.putString("action", action);
        // An empty result or value leaves its key out of the bundle, rather than putting an empty
        // string.
        if (!TextUtils.isEmpty(result) && result != null) {
            bundle.putString("result", result);
        }
        if (!TextUtils.isEmpty(value) && value != null) {
            bundle.putString("value", value);
        }
        // Any exception while reading the app key is swallowed, so the event is still logged, just
        // without "app_key".
        try {
            String appKey = GameCoreInitializer.get().appKey;
            if (appKey != null) {
                bundle.putString("app_key", appKey);
            }
        } catch (Exception ex) {
        }
        AnalyticsTracker.logTrigger(bundle);
    }

    public static void trackShowFail(int code, String placementId) {
        Bundle common = buildCommonBundle();
        Bundle bundle = new Bundle();
        // The common keys (session, ad_ver, app_key, var_id, apkg, avn) differ from the keys added
        // below, so none of them are overwritten.
        bundle.putAll(common);
        bundle.putString("target", placementId);
        bundle.putString("action", "userShowFail");
        bundle.putInt("code", code);
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
        AnalyticsTracker.logTrigger(bundle);
    }

    public static void trackLoadFail(int code, String placementId) {
        Bundle common = buildCommonBundle();
        Bundle bundle = new Bundle();
        bundle.putAll(common);
        bundle.putString("target", placementId);
        bundle.putString("action", "userLoadFail");
        bundle.putInt("code", code);
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
        AnalyticsTracker.logTrigger(bundle);
    }

    public static Bundle buildCommonBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("session", sessionStart);
        // This is a lazy cache: it is computed only while adVersion is empty, so an empty result
        // is retried on the next call.
        if (TextUtils.isEmpty(adVersion)) {
            adVersion = AdVersionUtils.getAdVersion(AppContextProvider.getContext());
        }
        bundle.putString("ad_ver", adVersion);
        if (TextUtils.isEmpty(appKey)) {
            // A null app key leaves the field empty (TextUtils.isEmpty treats null as empty), so
            // it is looked up again on the next call.
            appKey = GameCoreInitializer.get().appKey;
        }
        bundle.putString("app_key", appKey);
        if (!TextUtils.isEmpty(varId)) {
            bundle.putString("var_id", varId);
        }
        // apkg and avn are not filled here and go out with whatever the public fields hold, which
        // is empty by default.
        bundle.putString("apkg", apkg);
        bundle.putString("avn", avn);
        return bundle;
    }
}
