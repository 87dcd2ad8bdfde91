/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * The result of MobileAds.initialize: the stand-in network has one adapter, AdMob, READY.
 */
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/** The adapters' states after initialization. */
public final class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap = Collections.singletonMap(
            "com.google.android.gms.ads.MobileAds", new AdapterStatus(AdapterStatus.State.READY));

    /** Made by MobileAds.initialize (public only because MobileAds is in another package). */
    public InitializationStatus() {
    }

    /** Adapter class name to its status. */
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
