/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * An error with a code and a message, given to onAdFailedToShowFullScreenContent.
 */
package com.google.android.gms.ads;

/** An ad error: a code and a message. */
public class AdError {
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
