/*
 * Holds the single RiskChecker shared by the risk watch, created at class load.
 */
package com.transsion.gamead.proguard;

public abstract class RiskCheckHolder {
    public static final RiskChecker INSTANCE = new RiskChecker();
}
