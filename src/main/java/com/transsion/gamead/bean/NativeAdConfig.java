/*
 * Immutable placement of a native ad. NativeAdSlot.showAd reads templateType, and any value other
 * than 2 or 3 falls back to the top-image template.
 */
package com.transsion.gamead.bean;

/**
 * Where and how a native ad is shown: position and size in pixels, and the template (1 top image
 * with text below, 2 image left with text right, 3 full screen).
 */
public final class NativeAdConfig {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final int templateType;

    public NativeAdConfig(int x, int y, int width, int height, int templateType) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.templateType = templateType;
    }
}
