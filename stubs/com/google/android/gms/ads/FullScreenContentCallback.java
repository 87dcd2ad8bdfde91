/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Callback of a full-screen ad's show; every method is a no-op to be overridden.
 */
package com.google.android.gms.ads;

/** Events of a full-screen ad (interstitial, rewarded, rewarded interstitial, app open). */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
