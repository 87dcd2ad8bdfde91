/*
 * Runnable that captures an activity and a reward show listener at construction and passes both to
 * AdHelper.showRewardInterstitial when run.
 */
package com.transsion.gamead;

import android.app.Activity;

public final class ShowRewardInterstitialTask implements Runnable {
    public final Activity activity;
    public final GameAdRewardShowListener listener;

    public ShowRewardInterstitialTask(Activity activity, GameAdRewardShowListener gameAdRewardShowListener) {
        this.activity = activity;
        this.listener = gameAdRewardShowListener;
    }

    @Override
    public final void run() {
        AdHelper.showRewardInterstitial(this.activity, this.listener);
    }
}
