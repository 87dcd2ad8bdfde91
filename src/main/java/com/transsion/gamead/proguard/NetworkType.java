/*
 * Network kinds ranked by level from WIFI at 100 down to NONE at 0; only NONE counts as
 * disconnected, and UNKNOWN and NONE have no label.
 */
package com.transsion.gamead.proguard;

public enum NetworkType {
    WIFI(100, true, "wifi"), NET_5G(50, true, "5G"), NET_4G(40, true, "4G"), NET_3G(30, true, "3G"), NET_2G(20, true, "2G"), UNKNOWN(10, true, null),
    NONE(0, false, null);
    public final int level;
    public final boolean connected;
    public final String label;

    NetworkType(int level, boolean connected, String label) {
        this.level = level;
        this.connected = connected;
        this.label = label;
    }
}
