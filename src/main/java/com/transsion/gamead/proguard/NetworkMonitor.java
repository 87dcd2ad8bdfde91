/*
 * Tracks the device's network type and tells listeners when it changes. start reads the initial
 * type once per instance and registers a default-network callback on a main-thread Handler. Every
 * callback re-reads the type through update, which notifies listeners only when the type differs
 * from the stored one. Listeners therefore always run on the main thread, while networkType is
 * volatile so any thread can read the latest value.
 */
package com.transsion.gamead.proguard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the current network type and tells the listeners, on the main thread, each time it
 * changes. start registers it with the platform once.
 */
public final class NetworkMonitor {
    /**
     * Copy-on-write, so a listener may add or remove listeners during a notification without a
     * ConcurrentModificationException; the loop sees the list as it was when the loop began.
     */
    public final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * NONE until start runs.
     */
    public volatile NetworkType networkType = NetworkType.NONE;
    private ConnectivityManager connectivityManager;

    public synchronized void start(Context context) {
        // A second start, even with another context, returns here, so only one callback is ever
        // registered.
        if (connectivityManager != null) {
            return;
        }
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read before registering, so the stored value is current at once without waiting for the
        // first callback.
        networkType = readNetworkType();
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // All three callbacks share update, which ignores events that leave the type
                // unchanged.
                update();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                update();
            }

            @Override
            public void onLost(Network network) {
                update();
            }
        }, new Handler(Looper.getMainLooper()));
    }

    private void update() {
        NetworkType type = readNetworkType();
        // For example, a capabilities change on the same LTE network reads NET_4G again and
        // returns without notifying anyone.
        if (type == networkType) {
            return;
        }
        GameAdLog.debug("GAD_Info", "Network changed from " + networkType + " to " + type);
        // Stored before the listeners run, so a listener that reads networkType sees the new type.
        networkType = type;
        for (NetworkChangeListener listener : listeners) {
            listener.onNetworkChanged(type);
        }
    }

    private NetworkType readNetworkType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Any transport other than wifi or mobile, such as ethernet, maps to UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.UNKNOWN;
        }
        // Mobile subtypes map to radio generations; an unlisted subtype, including an unknown one,
        // gives UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NET_5G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NET_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.NET_2G;
            default:
                return NetworkType.UNKNOWN;
        }
    }
}
