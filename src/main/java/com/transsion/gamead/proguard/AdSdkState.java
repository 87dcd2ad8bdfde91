package com.transsion.gamead.proguard;

public abstract class AdSdkState {

    /**
     * Process-wide flag held in a static field.
     */
    public static boolean sInitialized;
}
