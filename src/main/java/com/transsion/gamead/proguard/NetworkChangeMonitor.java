/*
 * Per-ad listener for network changes that restarts the owner's retry sequence when a connection
 * comes up. Events less than one second after the last handled one are dropped, as are events
 * whose time equals a stored per-type time. Each handled event records its time and network type
 * for the next comparison.
 */
package com.transsion.gamead.proguard;

import android.os.SystemClock;

public final class NetworkChangeMonitor implements NetworkChangeListener {

    public final BaseAdInstance owner;
    public long lastWifiTimeMillis;
    public long lastMobileTimeMillis;
    public long lastOtherTimeMillis;
    public long lastChangeTimeMillis;
    public NetworkType lastNetworkType;

    public NetworkChangeMonitor(BaseAdInstance owner) {
        this.owner = owner;
        this.lastWifiTimeMillis = 0L;
        this.lastMobileTimeMillis = 0L;
        this.lastOtherTimeMillis = 0L;
        this.lastChangeTimeMillis = 0L;
    }

    @Override
    public final void onNetworkChanged(NetworkType networkType) {
        long now = SystemClock.elapsedRealtime();
        // Example: with changes at 5000 ms and 5600 ms, the second is dropped, but one at 6000 ms
        // passes.
        if (now - this.lastChangeTimeMillis < 1000L) {
            return;
        }

        if (now == this.lastWifiTimeMillis) return;
        if (now == this.lastMobileTimeMillis) return;
        if (now == this.lastOtherTimeMillis) return;

        // A switch into WIFI stamps the WIFI time; any other connected type stamps the mobile
        // time. Both retry the load. A null lastNetworkType makes the first WIFI event a switch.
        if (networkType == NetworkType.WIFI && this.lastNetworkType != NetworkType.WIFI) {
            this.lastWifiTimeMillis = now;
            BaseAdInstance.retryOnNetworkChange(this.owner);
        } else if (networkType.connected) {
            this.lastMobileTimeMillis = now;
            BaseAdInstance.retryOnNetworkChange(this.owner);
        } else {
            // A disconnected type only stamps its time and triggers no retry.
            this.lastOtherTimeMillis = now;
        }

        this.lastChangeTimeMillis = now;
        this.lastNetworkType = networkType;
    }
}
