/*
 * Captures a context and a load listener so AdHelper.loadReward can run later, on whichever thread
 * executes this Runnable. The context stays referenced until then.
 */
package com.transsion.gamead;

import android.content.Context;

/**
 * Defers AdHelper.loadReward; it holds the context and listener until run executes.
 */
public final class RewardLoadTask implements Runnable {
    public final Context context;
    public final GameAdLoadListener listener;

    public RewardLoadTask(Context context, GameAdLoadListener gameAdLoadListener) {
        this.context = context;
        this.listener = gameAdLoadListener;
    }

    @Override
    public final void run() {
        AdHelper.loadReward(this.context, this.listener);
    }
}
