package com.transsion.gamead;

/**
 * Build flags read by reflection.
 */
public final class PublicConfigs {

    /**
     * True for the build without tracking.
     */
    public static boolean isPure;
}
