/*
 * log writes debug lines under the tag GAD_Analytics only while enabled is true; enabled starts
 * false.
 */
package tracking;

import android.util.Log;

/**
 * Logger of the analytics module; prints only while enabled.
 */
public final class GadLog {

    public static boolean enabled;

    private GadLog() {
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d("GAD_Analytics", msg);
        }
    }
}
