/*
 * Builds a reward-interstitial analytics event for the given platform, with the request id stored
 * as "value".
 */
package com.transsion.gamead.proguard;

public final class RewardInterstitialParams extends AdActionEvent {

    public RewardInterstitialParams(final AdPlatform platform, final String requestId) {
        super(platform);
        bundle.putString("target", "rewardInterstitial");
        bundle.putString("value", requestId);
    }

}
