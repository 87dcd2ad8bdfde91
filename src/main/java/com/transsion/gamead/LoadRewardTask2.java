package com.transsion.gamead;

import android.content.Context;

/**
 * Defers AdHelper.loadReward; it holds the context and listener until run executes.
 */
public final class LoadRewardTask2 implements Runnable {
    public final Context context;
    public final GameAdLoadListener listener;

    public LoadRewardTask2(Context context, GameAdLoadListener gameAdLoadListener) {
        this.context = context;
        this.listener = gameAdLoadListener;
    }

    @Override
    public final void run() {
        AdHelper.loadReward(this.context, this.listener);
    }
}
