/*
 * Carries one static flag that other code reads; it starts false.
 */
package com.transsion.gamead.proguard;

public abstract class SplashSupport {

    /**
     * Whether Hisavana's splash activity is in the app; init sets it.
     */
    public static boolean hasHisavanaSplash;
}
