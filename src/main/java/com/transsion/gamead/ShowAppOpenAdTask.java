/*
 * Runnable that captures an activity and an app-open show listener at construction and passes both
 * to AdHelper.showAppOpenAd when run.
 */
package com.transsion.gamead;

import android.app.Activity;

public final class ShowAppOpenAdTask implements Runnable {
    public final Activity activity;
    public final OnOpenAppShowListener listener;

    public ShowAppOpenAdTask(Activity activity, OnOpenAppShowListener onOpenAppShowListener) {
        this.activity = activity;
        this.listener = onOpenAppShowListener;
    }

    @Override
    public final void run() {
        AdHelper.showAppOpenAd(this.activity, this.listener);
    }
}
