/*
 * Wraps android.util.Log with two static switches. enabled gates debug and verbose, secretEnabled
 * gates secret and secretDebug, and error, warn and info always print.
 */
package com.transsion.gamead.proguard;

import android.util.Log;

/**
 * The SDK's logger. Errors, warnings and info always print; debug and verbose only while enabled
 * (init turns it on for a debuggable build); secret lines only while secretEnabled.
 */
public final class GameAdLog {

    /**
     * Checked on every debug and verbose call. While it is false those messages are dropped before
     * reaching Log, though callers still build the message string.
     */
    public static boolean enabled;
    public static boolean secretEnabled;

    private GameAdLog() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void secret(String tag, String msg) {
        if (secretEnabled) {
            // Secret lines print at info level; secretDebug lines print at debug level.
            Log.i(tag, msg);
        }
    }

    public static void secretDebug(String tag, String msg) {
        if (secretEnabled) {
            Log.d(tag, msg);
        }
    }
}
