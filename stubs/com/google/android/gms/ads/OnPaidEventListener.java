/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Listener told of the revenue of each impression.
 */
package com.google.android.gms.ads;

/** Told of each paid event. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
