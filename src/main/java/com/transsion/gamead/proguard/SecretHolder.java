/*
 * Holds one AdUnitVerifier shared across the process, created when this class first loads.
 */
package com.transsion.gamead.proguard;

public abstract class SecretHolder {

    public static final AdUnitVerifier verifier = new AdUnitVerifier();

}
