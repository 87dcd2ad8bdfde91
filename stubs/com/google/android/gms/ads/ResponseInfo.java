/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Describes one served ad: a fresh response id per load and the adapter that served it.
 */
package com.google.android.gms.ads;

import java.util.UUID;

/** Information on the response that served an ad. */
public final class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();
    private final AdapterResponseInfo loadedAdapter = new AdapterResponseInfo();

    ResponseInfo() {
    }

    /** A random id, new for every load. */
    public String getResponseId() {
        return responseId;
    }

    /** The adapter that served the ad: always the AdMob network here. */
    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapter;
    }
}
