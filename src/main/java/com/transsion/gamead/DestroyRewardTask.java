/*
 * Runnable that destroys the rewarded ad through AdHelper when run.
 */
package com.transsion.gamead;

public final class DestroyRewardTask implements Runnable {
    public DestroyRewardTask() {
    }

    @Override
    public final void run() {
        AdHelper.destroyReward();
    }
}
