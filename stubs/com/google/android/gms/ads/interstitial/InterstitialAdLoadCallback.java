/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Receives the result of InterstitialAd.load; both methods are no-ops to be overridden.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Load callback of InterstitialAd. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
