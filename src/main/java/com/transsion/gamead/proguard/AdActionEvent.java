/*
 * Builds analytics events for one ad placement. The constructor records the ad platform's name
 * under "source". Each of the seven action methods wraps this event's bundle in a new
 * EventBundleBuilder and sets "action" to one fixed value, such as "callLoad", "show" or
 * "getReward". Callers then chain setters such as result, code, message and type on the builder
 * and pass its bundle to AnalyticsTracker.logTrigger.
 */
package com.transsion.gamead.proguard;

public abstract class AdActionEvent extends EventBundleBase {
    /**
     * "source" is written here, before any action method can run, so it is already in the bundle
     * that each action method hands to EventBundleBuilder.
     */
    public AdActionEvent(AdPlatform adPlatform) {
        this.bundle.putString("source", adPlatform.platformName);
    }

    /**
     * Every action method follows this same shape and differs only in the "action" string, so a
     * new action is added as another method of this form.
     */
    public final EventBundleBuilder callLoadEvent() {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder(this.bundle);
        eventBundleBuilder.bundle.putString("action", "callLoad");
        return eventBundleBuilder;
    }

    public final EventBundleBuilder callShowEvent() {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder(this.bundle);
        eventBundleBuilder.bundle.putString("action", "callShow");
        return eventBundleBuilder;
    }

    public final EventBundleBuilder clickEvent() {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder(this.bundle);
        eventBundleBuilder.bundle.putString("action", "click");
        return eventBundleBuilder;
    }

    public final EventBundleBuilder closeEvent() {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder(this.bundle);
        eventBundleBuilder.bundle.putString("action", "close");
        return eventBundleBuilder;
    }

    public final EventBundleBuilder getRewardEvent() {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder(this.bundle);
        eventBundleBuilder.bundle.putString("action", "getReward");
        return eventBundleBuilder;
    }

    public final EventBundleBuilder loadEvent() {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder(this.bundle);
        eventBundleBuilder.bundle.putString("action", "load");
        return eventBundleBuilder;
    }

    public final EventBundleBuilder showEvent() {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder(this.bundle);
        eventBundleBuilder.bundle.putString("action", "show");
        return eventBundleBuilder;
    }
}
