package com.transsion.gamead.proguard;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Static state shared by the dialog code; currentActivityRef is set and cleared by
 * DialogActivityCallbacks.
 */
public abstract class DialogState {

    public static WeakReference<Activity> currentActivityRef;

    public static boolean dialogShown;
}
