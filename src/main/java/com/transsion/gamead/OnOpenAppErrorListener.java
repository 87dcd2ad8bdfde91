/*
 * The shared error callback that the app-open load and show listeners extend.
 */
package com.transsion.gamead;

/**
 * Load and show errors of the app open ad.
 */
public interface OnOpenAppErrorListener {

    void onAdError(int code, String message);
}
