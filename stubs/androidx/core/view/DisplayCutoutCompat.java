/*
 * Stand-in for androidx.core (not the real library), written from the SDK's calls.
 * DisplayCutoutCompat wraps the framework android.view.DisplayCutout (API 28+).
 */
package androidx.core.view;

import android.view.DisplayCutout;

/**
 * Safe insets around a display cutout, in pixels.
 */
public final class DisplayCutoutCompat {

    private final DisplayCutout cutout;

    DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    /** Safe inset bottom. */
    public int getSafeInsetBottom() {
        return cutout.getSafeInsetBottom();
    }

    /** Safe inset left. */
    public int getSafeInsetLeft() {
        return cutout.getSafeInsetLeft();
    }

    /** Safe inset right. */
    public int getSafeInsetRight() {
        return cutout.getSafeInsetRight();
    }

    /** Safe inset top. */
    public int getSafeInsetTop() {
        return cutout.getSafeInsetTop();
    }
}
