package com.transsion.gamead;

import android.app.Activity;

/**
 * Defers showing an interstitial until run, on whichever thread executes this Runnable.
 */
public final class InterstitialShowTask2 implements Runnable {
    public final Activity activity;
    public final GameAdShowListener listener;

    public InterstitialShowTask2(Activity activity, GameAdShowListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdHelper.showInterstitial(this.activity, this.listener);
    }
}
