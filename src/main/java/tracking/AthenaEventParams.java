/*
 * put hands each key and value straight to AthenaSdk.putCommonParam; context is only stored here.
 */
package tracking;

import android.content.Context;

import athena.AthenaSdk;

/**
 * Athena set-up of the analytics module: its context, and the params Athena adds to every event.
 */
public final class AthenaEventParams {

    public Context context;

    public static void put(String key, String value) {
        AthenaSdk.putCommonParam(key, value);
    }
}
