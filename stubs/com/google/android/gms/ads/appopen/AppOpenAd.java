/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * An app open ad: a full-screen ad shown at app start or return.
 * Loads go through StandInNetwork (Pine hook, request check, result posted to the main
 * looper); show puts the stand-in full-screen overlay on the activity (see StandInNetwork).
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInFullScreenAd;
import com.google.android.gms.ads.StandInNetwork;

import top.canyie.pine.GameIdSafeManager;

/** A loaded app open ad; it can be shown once. */
public final class AppOpenAd extends StandInFullScreenAd {

    private AppOpenAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    /** Loads an ad; the result reaches the callback on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        StandInNetwork.load(context, GameIdSafeManager.APP_OPEN, adUnitId,
                info -> callback.onAdLoaded(new AppOpenAd(info)), callback::onAdFailedToLoad);
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        showOver(activity, null);
    }

    /** Receives the result of AppOpenAd.load; both methods are no-ops to be overridden. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
