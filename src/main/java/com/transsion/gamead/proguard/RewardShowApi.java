package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdRewardShowListener;

/**
 * Show entry point for reward interstitial ads, taking a reward-aware show listener.
 */
public interface RewardShowApi extends AdInstance {
    void show(Activity activity, GameAdRewardShowListener gameAdRewardShowListener);
}
