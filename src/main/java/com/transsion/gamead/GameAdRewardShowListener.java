/*
 * Adds to the show events a reward callback that carries a GameRewardItem.
 */
package com.transsion.gamead;

/**
 * Show listener of the reward formats, told when the user has earned the reward.
 */
public interface GameAdRewardShowListener extends GameAdShowListener {

    void onUserEarnedReward(GameRewardItem rewardItem);
}
