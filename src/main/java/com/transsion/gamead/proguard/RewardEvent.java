/*
 * A reward event with target "reward" and the response id as its value.
 */
package com.transsion.gamead.proguard;

/**
 * Ad reward analytics event
 */
public final class RewardEvent extends AdActionEvent {

    public RewardEvent(AdPlatform platform, String responseId) {
        super(platform);
        this.bundle.putString("target", "reward");
        this.bundle.putString("value", responseId);
    }
}
