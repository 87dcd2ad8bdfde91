/*
 * Stand-in for androidx.core (not the real library), written from the SDK's calls.
 * GravityCompat.START / END are the framework's Gravity.START / Gravity.END values.
 */
package androidx.core.view;

import android.view.Gravity;

/**
 * Relative gravity constants.
 */
public final class GravityCompat {

    /** Push to the start edge (left in LTR, right in RTL). */
    public static final int START = Gravity.START;

    /** Push to the end edge (right in LTR, left in RTL). */
    public static final int END = Gravity.END;

    private GravityCompat() {
    }
}
