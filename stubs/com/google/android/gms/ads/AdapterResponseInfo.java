/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Describes the adapter (ad source) that served an ad: here always the AdMob network.
 */
package com.google.android.gms.ads;

/** The ad source of a served ad. */
public final class AdapterResponseInfo {
    /** The source id of the AdMob network, the only source of this stand-in. */
    static final String ADMOB_NETWORK_SOURCE_ID = "5450213213286189855";

    AdapterResponseInfo() {
    }

    public String getAdSourceId() {
        return ADMOB_NETWORK_SOURCE_ID;
    }
}
