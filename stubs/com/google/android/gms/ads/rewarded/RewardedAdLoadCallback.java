/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Receives the result of RewardedAd.load; both methods are no-ops to be overridden.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Load callback of RewardedAd. */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
