/*
 * Holds one process-wide NetworkMonitor, created when this holder class first loads.
 */
package com.transsion.gamead.proguard;

public abstract class NetworkMonitorHolder {
    public static final NetworkMonitor monitor = new NetworkMonitor();
}
