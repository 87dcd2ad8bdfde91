/*
 * Stand-in for the GameCore library's DataParse (not the real library), written from the SDK's
 * calls. The real one encrypts the request; this stand-in's transport is plain JSON made by Gson.
 */
package com.transsion.gamecore.util;

import android.util.Log;

import com.google.gson.Gson;
import com.transsion.gamecore.bean.GcmEncryptResult;

/**
 * Turns a request object into the body the core sends.
 */
public final class DataParse {

    private static final Gson GSON = new Gson();

    private DataParse() {
    }

    /**
     * Returns the object's JSON (not encrypted) as the request body, or null when the object is
     * null or cannot be serialised.
     */
    public static GcmEncryptResult requestFormat(Object data) {
        if (data == null) {
            return null;
        }
        try {
            GcmEncryptResult result = new GcmEncryptResult();
            result.requestFormat = GSON.toJson(data);
            return result;
        } catch (RuntimeException e) {
            Log.w("DataParse", "Can not serialise request: " + e);
            return null;
        }
    }
}
