/*
 * Load callback pair: success, or failure with a numeric code and a message.
 */
package com.transsion.gamead;

/**
 * Receives the result of an ad load.
 */
public interface GameAdLoadListener {

    void onAdLoaded();

    /**
     * @param code negative codes come from the SDK's own checks (-10 not initialized, -40 ad switch
     *             closed, -30 no context, -20 not on the main thread, -80 no unit id ...), others
     *             from the ad network.
     */
    void onAdFailedToLoad(int code, String message);
}
