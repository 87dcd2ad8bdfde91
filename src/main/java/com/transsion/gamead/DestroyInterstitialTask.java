/*
 * Runnable that destroys the interstitial ad through AdHelper when run.
 */
package com.transsion.gamead;

public final class DestroyInterstitialTask implements Runnable {
    public DestroyInterstitialTask() {
    }

    @Override
    public final void run() {
        AdHelper.destroyInterstitial();
    }
}
