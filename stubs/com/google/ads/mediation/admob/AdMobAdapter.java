/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Only its class literal is used, as the key of AdRequest.Builder.addNetworkExtrasBundle.
 */
package com.google.ads.mediation.admob;

/** Names the AdMob network in a request's extras. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
