// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Extra data about an ad event; only the ad source is kept.
package com.hisavana.common.bean;

/**
 * Extra information passed with ad events.
 */
public class AdditionalInfo {

    private final int source;

    /**
     * Used by the stand-in ad classes to describe the ad they serve.
     */
    public AdditionalInfo(int source) {
        this.source = source;
    }

    /**
     * Id of the ad source that served the ad.
     */
    public int getSource() {
        return source;
    }
}
