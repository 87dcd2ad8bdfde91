/*
 * Callback taking an integer error code and a message, used for retry exhaustion.
 */
package com.transsion.gamead.proguard;

public interface AdErrorCallback {

    void onError(int errorCode, String errorMsg);
}
