/*
 * Runnable that captures an activity and a reward show listener at construction and passes both to
 * AdHelper.showReward when run.
 */
package com.transsion.gamead;

import android.app.Activity;

public final class ShowRewardTask implements Runnable {
    public final Activity activity;
    public final GameAdRewardShowListener listener;

    public ShowRewardTask(Activity activity, GameAdRewardShowListener gameAdRewardShowListener) {
        this.activity = activity;
        this.listener = gameAdRewardShowListener;
    }

    @Override
    public final void run() {
        AdHelper.showReward(this.activity, this.listener);
    }
}
