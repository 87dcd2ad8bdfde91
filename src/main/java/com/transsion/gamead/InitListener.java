/*
 * A single callback for the init outcome, given as a state code and a message.
 */
package com.transsion.gamead;

/**
 * Told of the init result: 200 when the SDK is ready, 400 with the reason when init failed.
 */
public interface InitListener {

    void onStateChange(int state, String message);
}
