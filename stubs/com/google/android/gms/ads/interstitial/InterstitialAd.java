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
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInNetwork;

import top.canyie.pine.GameIdSafeManager;

/** A loaded interstitial ad; it can be shown once. */
public final class InterstitialAd {
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    private InterstitialAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    /** Loads an ad; the result reaches the callback on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInNetwork.load(context, GameIdSafeManager.INTERSTITIAL, adUnitId,
                info -> callback.onAdLoaded(new InterstitialAd(info)), callback::onAdFailedToLoad);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        shown |= StandInNetwork.showFullScreen(activity, shown,
                () -> fullScreenContentCallback, () -> onPaidEventListener, null);
    }
}
