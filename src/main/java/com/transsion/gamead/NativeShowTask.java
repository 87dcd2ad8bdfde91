/*
 * Every value is captured in final fields at construction, so the show uses the arguments as they
 * were when the task was made. Nothing is checked or defaulted here: margins, size and template
 * type go to AdHelper.showNative unchanged.
 */
package com.transsion.gamead;

import android.app.Activity;

/**
 * Runnable form of AdHelper.showNative. It holds the activity, margins, size, template type and listener
 * until the task runs.
 */
public final class NativeShowTask implements Runnable {

    public final Activity activity;
    public final int marginLeft;
    public final int marginTop;
    public final int width;
    public final int height;
    public final int templateType;
    public final GameAdShowListener listener;

    public NativeShowTask(Activity activity, int marginLeft, int marginTop, int width, int height, int templateType, GameAdShowListener listener) {
        this.activity = activity;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.width = width;
        this.height = height;
        this.templateType = templateType;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdHelper.showNative(activity, marginLeft, marginTop, width, height, templateType, listener);
    }
}
