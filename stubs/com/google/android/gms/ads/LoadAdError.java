/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * The error of a failed load: code 1 = invalid request, code 2 = network error.
 */
package com.google.android.gms.ads;

/** The error given to onAdFailedToLoad. */
public final class LoadAdError extends AdError {
    LoadAdError(int code, String message) {
        super(code, message);
    }
}
