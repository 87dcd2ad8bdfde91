/*
 * Runnable that holds a context and a load listener so that a call to AdHelper.loadInterstitial
 * can be deferred to whatever thread runs it.
 */
package com.transsion.gamead;

import android.content.Context;

public final class InterstitialLoadTask implements Runnable {
    public final Context context;
    public final GameAdLoadListener listener;

    public InterstitialLoadTask(Context context, GameAdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdHelper.loadInterstitial(this.context, this.listener);
    }
}
