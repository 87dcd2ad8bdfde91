/*
 * Runnable that destroys the rewarded interstitial ad through AdHelper when run.
 */
package com.transsion.gamead;

public final class DestroyRewardInterstitialTask implements Runnable {
    public DestroyRewardInterstitialTask() {
    }

    @Override
    public final void run() {
        AdHelper.destroyRewardInterstitial();
    }
}
