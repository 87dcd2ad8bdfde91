/*
 * Stand-in for androidx.core (not the real library), written from the SDK's calls.
 * WindowInsetsCompat wraps the framework android.view.WindowInsets:
 *   getInsets(int typeMask) -> Insets of the given inset types (framework getInsets on API 30+;
 *                              before that the system-window insets, the only kind those releases
 *                              report);
 *   Type.systemBars()       -> the system-bars type mask (status bar, navigation bar, caption bar);
 *   getDisplayCutout()      -> DisplayCutoutCompat, or null when there is no cutout (or before API 28).
 */
package androidx.core.view;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * Window insets applied to a view.
 */
public final class WindowInsetsCompat {

    private final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /** The wrapped framework insets, handed back to the framework by ViewCompat. */
    WindowInsets toWindowInsets() {
        return insets;
    }

    /**
     * Returns the insets of the given types (a Type mask); a mask of 0 gives zero insets.
     */
    @SuppressWarnings("deprecation")
    public Insets getInsets(int typeMask) {
        if (0 == typeMask) {
            return Insets.of(0, 0, 0, 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.graphics.Insets value = insets.getInsets(typeMask);
            return Insets.of(value.left, value.top, value.right, value.bottom);
        }
        return Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    /**
     * Returns the display cutout, or null when the display has none.
     */
    public DisplayCutoutCompat getDisplayCutout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return null == cutout ? null : new DisplayCutoutCompat(cutout);
    }

    /**
     * Inset type masks.
     */
    public static final class Type {

        /**
         * Status, navigation and caption bars with API 30's bits; used only before API 30, where
         * getInsets() reads the system-window insets for any non-zero mask.
         */
        private static final int SYSTEM_BARS = 1 | 2 | 4;

        private Type() {
        }

        /**
         * The system-bars mask: status bar, navigation bar and caption bar.
         */
        public static int systemBars() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return WindowInsets.Type.systemBars();
            }
            return SYSTEM_BARS;
        }
    }
}
