// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// One loaded native ad. The stand-in serves no creative, so it has no icon and no rating;
// it counts as expired once released.
package com.hisavana.common.bean;

/**
 * A native ad returned by a native ad loader.
 */
public class TAdNativeInfo {

    private boolean released;

    /**
     * Used by the stand-in native loader for each ad it serves.
     */
    public TAdNativeInfo() {
    }

    /**
     * Icon image address, or null when the ad has no icon.
     */
    public String getIcon() {
        return null;
    }

    /**
     * Star rating, or null when the ad has no rating.
     */
    public Double getRating() {
        return null;
    }

    /**
     * True once the ad was released and can no longer be shown.
     */
    public boolean isExpired() {
        return released;
    }

    /**
     * Frees the ad.
     */
    public void release() {
        released = true;
    }
}
