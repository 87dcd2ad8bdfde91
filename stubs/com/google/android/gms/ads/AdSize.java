/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * A banner size in dp. The anchored adaptive size keeps the given width and takes its height
 * from the screen: 90 dp on large screens (smallest width 600 dp or more), else 50 dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size, in dp. */
public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner size for the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        int smallestWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        return new AdSize(widthDp, smallestWidthDp >= 600 ? 90 : 50);
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
