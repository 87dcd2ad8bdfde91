/*
 * Captures the activity and show listener for a deferred AdHelper.showInterstitial call. The
 * activity stays referenced until run executes, on whatever thread the Runnable is handed to.
 */
package com.transsion.gamead;

import android.app.Activity;

/**
 * Defers showing an interstitial until run, on whichever thread executes this Runnable.
 */
public final class ShowInterstitialTask implements Runnable {
    public final Activity activity;
    public final GameAdShowListener listener;

    public ShowInterstitialTask(Activity activity, GameAdShowListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdHelper.showInterstitial(this.activity, this.listener);
    }
}
