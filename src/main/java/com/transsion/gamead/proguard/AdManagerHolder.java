/*
 * Holds one process-wide InterstitialCallbackHandler in a static final field.
 */
package com.transsion.gamead.proguard;

public abstract class AdManagerHolder {
    public static final InterstitialCallbackHandler callbackHandler = new InterstitialCallbackHandler();
}
