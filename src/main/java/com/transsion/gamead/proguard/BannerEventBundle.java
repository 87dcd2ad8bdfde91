/*
 * Analytics event for banners: the platform goes to AdActionEvent, then the bundle gets a fixed
 * target and the caller's value.
 */
package com.transsion.gamead.proguard;

public final class BannerEventBundle extends AdActionEvent {

    /**
     * Marks the event target as "banner" and stores the caller's value.
     */
    public BannerEventBundle(AdPlatform platform, String value) {
        super(platform);
        bundle.putString("target", "banner");
        bundle.putString("value", value);
    }
}
