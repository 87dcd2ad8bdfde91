/*
 * Runnable that captures a context and an app-open load listener at construction and passes both
 * to AdHelper.loadAppOpenAd when run.
 */
package com.transsion.gamead;

import android.content.Context;

public final class LoadAppOpenAdTask implements Runnable {
    public final Context context;
    public final OnOpenAppLoadListener listener;

    public LoadAppOpenAdTask(Context context, OnOpenAppLoadListener onOpenAppLoadListener) {
        this.context = context;
        this.listener = onOpenAppLoadListener;
    }

    @Override
    public final void run() {
        AdHelper.loadAppOpenAd(this.context, this.listener);
    }
}
