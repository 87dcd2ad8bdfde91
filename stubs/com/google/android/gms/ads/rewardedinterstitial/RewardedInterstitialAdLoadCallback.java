/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Receives the result of RewardedInterstitialAd.load; both methods are no-ops to be overridden.
 */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

/** Load callback of RewardedInterstitialAd. */
public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(RewardedInterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
