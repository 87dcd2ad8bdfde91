/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Listener told once MobileAds.initialize has finished.
 */
package com.google.android.gms.ads.initialization;

/** Told when initialization is complete. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
