/*
 * Holds the one SdkCore instance, created when this holder first loads.
 */
package com.transsion.gamead.proguard;

public abstract class SdkCoreHolder {
    public static final SdkCore INSTANCE = new SdkCore();
}
