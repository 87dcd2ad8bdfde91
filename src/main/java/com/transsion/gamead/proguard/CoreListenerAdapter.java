/*
 * Forwards each activity event to AdEventReporter.trackActivity as a fixed int code with the
 * activity's class name, so the reporter never receives the Activity object itself. Equality and
 * hashing depend only on which reporter is wrapped.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

/**
 * Hands activity events to the AdEventReporter, which queues them until init. Two adapters of the
 * same reporter are equal, so the core holds one.
 */
public final class CoreListenerAdapter implements ActivityCallbacks {
    public final AdEventReporter reporter;

    public CoreListenerAdapter(AdEventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        reporter.trackActivity(0, activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        reporter.trackActivity(2, activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        reporter.trackActivity(4, activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        reporter.trackActivity(5, activity.getClass().getName());
    }

    @Override
    public void clearCurrentActivity() {
    }

    @Override
    public boolean equals(Object o) {
        // Reporters are compared with ==, not equals, so two adapters are equal only when they
        // wrap the very same reporter object.
        return o instanceof CoreListenerAdapter && ((CoreListenerAdapter) o).reporter == reporter;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal adapters share one reporter and therefore one hash code.
        return reporter.hashCode();
    }
}
