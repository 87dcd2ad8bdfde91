/*
 * Runnable that captures a context and a load listener at construction and passes both to
 * AdHelper.loadRewardInterstitial when run.
 */
package com.transsion.gamead;

import android.content.Context;

public final class LoadRewardInterstitialTask implements Runnable {
    public final Context context;
    public final GameAdLoadListener listener;

    public LoadRewardInterstitialTask(Context context, GameAdLoadListener gameAdLoadListener) {
        this.context = context;
        this.listener = gameAdLoadListener;
    }

    @Override
    public final void run() {
        AdHelper.loadRewardInterstitial(this.context, this.listener);
    }
}
