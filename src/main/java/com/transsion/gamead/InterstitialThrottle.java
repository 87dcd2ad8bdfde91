/*
 * Holds one mutable, process-wide timestamp of the last accepted interstitial show.
 */
package com.transsion.gamead;

public abstract class InterstitialThrottle {
    /**
     * Time in ms of the last accepted interstitial show request, shared by the whole process. It
     * starts at 0.
     */
    public static long lastShowTime = 0L;
}
