/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Listener told when a reward format's show earns the user the reward.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told of the reward of a rewarded or rewarded interstitial ad. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
