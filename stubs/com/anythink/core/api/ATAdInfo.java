// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Describes the ad that a callback is about; only the network firm id is kept.
package com.anythink.core.api;

/**
 * Information about a served ad, handed to show/click/close callbacks.
 */
public class ATAdInfo {

    private final int networkFirmId;

    /**
     * Used by the stand-in ad classes to describe the ad they serve.
     */
    public ATAdInfo(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    /**
     * Id of the ad network that served the ad.
     */
    public int getNetworkFirmId() {
        return networkFirmId;
    }
}
