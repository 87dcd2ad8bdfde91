/*
 * Passes application lifecycle callbacks on to a list of ActivityCallbacks listeners, mapping each
 * Android callback to the listener method it stands for. Started and save-state callbacks are
 * dropped. The listener list is copy-on-write, so listeners can be added or removed during a
 * callback without a ConcurrentModificationException. Each loop sees the list as it was when the
 * loop began.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the app's activities for the SDK. attach registers one lifecycle callback, however often
 * it is called, and hands each event to the listeners: a created activity counts as started, a
 * paused one is no longer the current one.
 */
public final class SdkCore implements Application.ActivityLifecycleCallbacks {
    /**
     * Application context from the latest attach call; null until attach has run.
     */
    public Context context;
    public final List<ActivityCallbacks> listeners = new CopyOnWriteArrayList<>();
    private boolean attached;

    /**
     * The method is synchronized together with the attached flag, so two concurrent calls still
     * register the callbacks only once. The context is refreshed on every call.
     */
    public synchronized void attach(Application application) {
        context = application.getApplicationContext();
        if (!attached) {
            attached = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ActivityCallbacks listener : listeners) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityCallbacks listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityCallbacks listener : listeners) {
            // The paused activity is not passed on; listeners only drop their current activity.
            listener.clearCurrentActivity();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityCallbacks listener : listeners) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityCallbacks listener : listeners) {
            listener.onActivityDestroyed(activity);
        }
    }
}
