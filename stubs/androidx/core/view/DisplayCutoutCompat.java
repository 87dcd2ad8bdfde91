/*
 * Stand-in for androidx.core (not the real library), written from the SDK's calls.
 * DisplayCutoutCompat wraps the framework android.view.DisplayCutout (API 28+). The SDK was built
 * shrunk, so it calls one-letter names, kept here (checked against PrivacyActivity.applyWindowInsets,
 * which pairs them with the bottom/left/right/top insets): a() = safe inset bottom,
 * b() = safe inset left, c() = safe inset right, d() = safe inset top.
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
    public int a() {
        return cutout.getSafeInsetBottom();
    }

    /** Safe inset left. */
    public int b() {
        return cutout.getSafeInsetLeft();
    }

    /** Safe inset right. */
    public int c() {
        return cutout.getSafeInsetRight();
    }

    /** Safe inset top. */
    public int d() {
        return cutout.getSafeInsetTop();
    }
}
