/*
 * Analytics event for app-open ads: the platform goes to AdActionEvent, then the bundle gets a
 * fixed target and the caller's value.
 */
package com.transsion.gamead.proguard;

public final class AppOpenEventBundle extends AdActionEvent {

    /**
     * Marks the event target as "appOpen" and stores the caller's value.
     */
    public AppOpenEventBundle(AdPlatform platform, String value) {
        super(platform);
        bundle.putString("target", "appOpen");
        bundle.putString("value", value);
    }
}
