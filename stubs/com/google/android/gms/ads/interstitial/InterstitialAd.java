/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * An interstitial ad: a full-screen ad.
 * Loads go through StandInNetwork (Pine hook, request check, result posted to the main
 * looper); show puts the stand-in full-screen overlay on the activity (see StandInNetwork).
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInFullScreenAd;
import com.google.android.gms.ads.StandInNetwork;

import top.canyie.pine.GameIdSafeManager;

/** A loaded interstitial ad; it can be shown once. */
public final class InterstitialAd extends StandInFullScreenAd {

    private InterstitialAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    /** Loads an ad; the result reaches the callback on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInNetwork.load(context, GameIdSafeManager.INTERSTITIAL, adUnitId,
                info -> callback.onAdLoaded(new InterstitialAd(info)), callback::onAdFailedToLoad);
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        showOver(activity, null);
    }
}
