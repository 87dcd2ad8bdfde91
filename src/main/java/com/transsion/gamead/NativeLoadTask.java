/*
 * Holds a context and listener and hands them to AdHelper.loadNative when run, so a native load
 * can be posted as a task.
 */
package com.transsion.gamead;

import android.content.Context;

public final class NativeLoadTask implements Runnable {

    public final Context context;
    public final GameAdLoadListener listener;

    public NativeLoadTask(Context context, GameAdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdHelper.loadNative(context, listener);
    }
}
