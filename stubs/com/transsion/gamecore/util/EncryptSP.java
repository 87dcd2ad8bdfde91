/*
 * Stand-in for the GameCore library's EncryptSP (not the real library), written from the SDK's
 * calls. It keeps values in one plain SharedPreferences file; unlike the real one it does not
 * encrypt them.
 */
package com.transsion.gamecore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Static key/value helpers over one SharedPreferences file. Before init, getters return the
 * default and putters are dropped with a warning.
 */
public final class EncryptSP {

    private static final String FILE_NAME = "gamecore_encrypt_sp";
    private static volatile SharedPreferences prefs;

    private EncryptSP() {
    }

    /** Opens the preferences file through the application context. */
    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences p = prefs;
        return p == null ? defValue : p.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences p = prefsForWrite(key);
        if (p != null) {
            p.edit().putInt(key, value).apply();
        }
    }

    public static String getString(String key, String defValue) {
        SharedPreferences p = prefs;
        return p == null ? defValue : p.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences p = prefsForWrite(key);
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences p = prefs;
        return p == null ? defValue : p.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences p = prefsForWrite(key);
        if (p != null) {
            p.edit().putBoolean(key, value).apply();
        }
    }

    private static SharedPreferences prefsForWrite(String key) {
        SharedPreferences p = prefs;
        if (p == null) {
            Log.w("EncryptSP", "Not initialised, dropping write of key " + key);
        }
        return p;
    }
}
