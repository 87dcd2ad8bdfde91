package com.transsion.gamead.proguard;

public abstract class AdSdkState {

    /**
     * Process-wide flag: set once init was started through the Unity bridge (UtSupport).
     */
    public static boolean callBySupport;
}
