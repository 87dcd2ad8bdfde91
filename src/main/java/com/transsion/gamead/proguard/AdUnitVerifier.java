/*
 * Checks that ad unit ids passed to AdMob loads belong to the app's configured account, and
 * records a load-risk analytics event when they do not. The configured id for each format comes
 * from updateUnitIds(), which keeps the old id when the JSON gives none. initSecurity() then
 * registers one load handler per format with the safe manager and hands each handler this
 * verifier. The app-open handler is registered only when appOpenUnitId is already set, so
 * updateUnitIds() must run first for app-open loads to be covered.
 */
package com.transsion.gamead.proguard;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import com.transsion.game.analytics.AnalyticsTracker;
import top.canyie.pine.GameIdSafeManager;

public final class AdUnitVerifier {

    public String bannerUnitId;
    public String interstitialUnitId;
    public String rewardUnitId;
    public String nativeUnitId;
    public String appOpenUnitId;
    public String rewardInterstitialUnitId;

    public volatile boolean initialized = false;
    public volatile boolean hasSafeManager = false;

    /**
     * Accounts whose units are accepted even when they differ from the configured account.
     */
    public final List knownAccountIds = Arrays.asList(
            "ca-app-pub-0000000000000001",
            "ca-app-pub-0000000000000002",
            "ca-app-pub-0000000000000003",
            "ca-app-pub-0000000000000004",
            "ca-app-pub-0000000000000005",
            "ca-app-pub-0000000000000006",
            "ca-app-pub-0000000000000007",
            "ca-app-pub-0000000000000008",
            "ca-app-pub-0000000000000009"
    );

    // Reports a load whose ad unit belongs neither to the configured account nor to a known one.
    public static void verifyUnitId(final AdUnitVerifier verifier, final String type, final String unitId) {
        String idFromRes = "";
        // A type that matches no case leaves idFromRes empty, so the check below returns without
        // recording anything.
        switch(type) {
            case "interstitial":
                idFromRes = verifier.interstitialUnitId;
                break;
            case "rewardInterstitial":
                idFromRes = verifier.rewardInterstitialUnitId;
                break;
            case "reward":
                idFromRes = verifier.rewardUnitId;
                break;
            case "banner":
                idFromRes = verifier.bannerUnitId;
                break;
            case "appOpen":
                idFromRes = verifier.appOpenUnitId;
                break;
            case "native":
                idFromRes = verifier.nativeUnitId;
                break;
        }
        // Nothing is compared when either id is missing, and an exact match needs no split.
        if(idFromRes == null || idFromRes.isEmpty() || unitId == null || unitId.isEmpty() || idFromRes.equals(unitId)) {
            return;
        }
        try {
            // The account is the text before the first "/". For example, "pub-A/1" and "pub-A/2"
            // share account "pub-A" and pass. "pub-B/2" checked against "pub-A/1" is recorded as a
            // risk unless "pub-B" is a known account.
            String accountId = idFromRes.split("/")[0];
            String requestedAccountId = unitId.split("/")[0];
            if(accountId.equals(requestedAccountId) || verifier.knownAccountIds.contains(requestedAccountId)) {
                return;
            }
        } catch(Exception e) {
            // A failed split ends the check without recording an event. The error is logged only
            // when secret logging is on.
            if(GameAdLog.secretEnabled) {
                String m = "Verify account error. The error message is :" + e.getMessage();
                Log.e("GAD_SECRET", m);
            }
            return;
        }
        if(GameAdLog.secretEnabled) {
            Log.w("GAD_SECRET", "Verify failed!");
        }
        AnalyticsTracker.logTrigger(new LoadRiskEvent(type, idFromRes, unitId).bundle);
    }

    public void updateUnitIds(final JSONObject unitIds) {
        // optString() yields an empty string for an absent key, so a missing key keeps the current
        // id.
        bannerUnitId = pickUnitId(bannerUnitId, unitIds.optString("BannerUnitId"));
        interstitialUnitId = pickUnitId(interstitialUnitId, unitIds.optString("InterstitialUnitId"));
        rewardUnitId = pickUnitId(rewardUnitId, unitIds.optString("RewardUnitId"));
        nativeUnitId = pickUnitId(nativeUnitId, unitIds.optString("NativeUnitId"));
        appOpenUnitId = pickUnitId(appOpenUnitId, unitIds.optString("AppOpenUnitId"));
        rewardInterstitialUnitId = pickUnitId(rewardInterstitialUnitId, unitIds.optString("RewardInterstitialUnitId"));
    }

    public static String pickUnitId(final String idToDefault, final String idNew) {
        if(!TextUtils.isEmpty(idNew)) {
            return idNew;
        }
        return idToDefault;
    }

    public void initSecurity(final boolean securitySwitch) {
        try {
            // Call method to test if class exist.
            hasSafeManager = GameIdSafeManager.isExist();
        } catch(Throwable t) {
            if(GameAdLog.secretEnabled) {
                Log.w("GAD_SECRET", "Can not find safe manager.");
            }
            hasSafeManager = false;
        }
        // The hooks are not installed on Android 12 (API 31).
        if(!hasSafeManager || Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            return;
        }
        GameAdLog.secretDebug("GAD_SECRET", "Is security switch enable : " + securitySwitch);
        if(!securitySwitch || initialized) {
            return;
        }
        // initialized is set before any handler is registered, so a later call with the switch on
        // returns above and registers nothing twice.
        initialized = true;
        // API 31 has already returned above, so the else branch covers API 32 and higher.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            GameIdSafeManager.setDebug(true);
        } else {
            GameIdSafeManager.setDebug(false);
        }
        GameAdLog.secretDebug("GAD_SECRET", "Init security manager.");
        GameIdSafeManager.hookAdmobRewardLoad(new RewardMethodCall(this));
        GameIdSafeManager.hookAdmobBannerLoad(new BannerMethodCall(this));
        GameIdSafeManager.hookAdmobInterstitialLoad(new InterstitialMethodCall(this));
        GameIdSafeManager.hookAdmobRewardInterstitialLoad(new RewardInterstitialHook(this));
        if(!TextUtils.isEmpty(appOpenUnitId)) {
            GameIdSafeManager.hookAdmobAppOpenLoad(new AppOpenHook(this));
        }
        GameIdSafeManager.hookAdmobNativeLoad(new NativeHook(this));
    }

}
