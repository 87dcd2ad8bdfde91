// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Records the init settings; there is no network behind it, so nothing is started.
package com.anythink.core.api;

import android.content.Context;

/**
 * Static entry point of the SDK: debug switches and init.
 */
public final class ATSDK {

    private static boolean networkLogDebug;
    private static String debugDeviceId;
    private static ATDebuggerConfig debuggerConfig;
    private static String appId;
    private static String appKey;
    private static Context appContext;

    private ATSDK() {
    }

    /**
     * Turns the SDK's network logging on or off.
     */
    public static void setNetworkLogDebug(boolean debug) {
        // Only stored in this stub, which never logs, while TopOn turns its network logging on
        // with it.
        networkLogDebug = debug;
    }

    /**
     * Registers a test device and the debugger settings used for it.
     */
    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
        debugDeviceId = deviceId;
        debuggerConfig = config;
    }

    /**
     * Starts the SDK with the app id and app key; the stand-in only keeps them.
     */
    public static void init(Context context, String id, String key) {
        appContext = context == null ? null : context.getApplicationContext();
        appId = id;
        appKey = key;
    }
}
