/*
 * Holds the single AdEventReporter, which is created when this class first loads.
 */
package com.transsion.gamead.proguard;

public abstract class AdEventReporterHolder {
    public static final AdEventReporter instance = new AdEventReporter();
}
