/*
 * Holds the one InitManager, created when this class is first loaded.
 */
package com.transsion.gamead;

public abstract class SdkInstanceHolder {
    public static final InitManager instance = new InitManager();
}
