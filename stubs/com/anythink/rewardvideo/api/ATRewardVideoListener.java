// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Callback interface for rewarded video load, play and reward events.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Receives the events of an {@link ATRewardVideoAd}.
 */
public interface ATRewardVideoListener {

    void onReward(ATAdInfo adInfo);

    void onRewardedVideoAdPlayStart(ATAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(ATAdInfo adInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo);

    void onRewardedVideoAdClosed(ATAdInfo adInfo);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayClicked(ATAdInfo adInfo);
}
