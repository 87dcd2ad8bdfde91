/*
 * Reports activity lifecycle events to analytics, each with a type code (0 created, 2 resumed, 4
 * stopped, 5 destroyed) and the activity class name. It also keeps a count of live activities in
 * the shared RiskChecker. When an activity whose class name is in the checker's pending set is
 * created, a ShowIntervalTask is scheduled on the checker's main handler 500 ms later. When the
 * count returns to zero, the checker's queued report task is removed from its handler and both
 * references are cleared.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.os.Handler;

import com.transsion.game.analytics.AnalyticsTracker;

public final class ActivityTracker implements ActivityCallbacks {

    /**
     * Shared risk state: the activity count, the pending class names, both handlers, the report
     * task and lastShowTime, which ShowIntervalTask reads and resets.
     */
    public final RiskChecker state;

    public ActivityTracker(RiskChecker state) {
        this.state = state;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        EventBundleBuilder builder = AdEventReporterHolder.instance.getCommonEvent();
        builder.bundle.putInt("type", 0);
        AnalyticsTracker.logTrigger(builder.putExtra("activityName", activity.getClass().getName()).bundle);
        // Incremented on create and decremented only on destroy. Stop does not change it.
        state.activityCount++;
        final String activityName = activity.getClass().getName();
        // Watched activities get a delayed risk report.
        if (state.pending.contains(activityName) && state.mainHandler != null) {
            // The task reads lastShowTime when it runs, not now, so a show or click recorded
            // during the 500 ms delay still counts.
            state.mainHandler.postDelayed(new ShowIntervalTask(this, activityName), 500L);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        EventBundleBuilder builder = AdEventReporterHolder.instance.getCommonEvent();
        builder.bundle.putInt("type", 2);
        AnalyticsTracker.logTrigger(builder.putExtra("activityName", activity.getClass().getName()).bundle);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        EventBundleBuilder builder = AdEventReporterHolder.instance.getCommonEvent();
        builder.bundle.putInt("type", 4);
        AnalyticsTracker.logTrigger(builder.putExtra("activityName", activity.getClass().getName()).bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        EventBundleBuilder builder = AdEventReporterHolder.instance.getCommonEvent();
        builder.bundle.putInt("type", 5);
        AnalyticsTracker.logTrigger(builder.putExtra("activityName", activity.getClass().getName()).bundle);
        // Pre-decrement. For example, two creates and one destroy leave the count at 1 and nothing
        // is cancelled; the second destroy brings it to 0.
        if (--state.activityCount == 0) {
            final Handler reportHandler = state.handler;
            if (reportHandler != null) {
                Runnable reportTask = state.reportTask;
                if (reportTask != null) {
                    reportHandler.removeCallbacks(reportTask);
                }
            }
            // Both fields are cleared even when no handler was set, so no stale task reference
            // outlives the last activity.
            state.handler = null;
            state.reportTask = null;
        }
    }

    /**
     * This tracker holds no current-activity reference, so there is nothing to clear.
     */
    @Override
    public void clearCurrentActivity() {

    }
}
