/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Listener of banner and native ad events; every method is a no-op to be overridden.
 */
package com.google.android.gms.ads;

/** Events of a banner (AdView) or of native ads loaded by an AdLoader. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
