package com.transsion.gamead.proguard;

import android.os.SystemClock;

import com.transsion.game.analytics.AnalyticsTracker;

/**
 * Runs 500 ms after a watched activity starts. A report is sent only when more than 3000 ms have
 * passed since lastShowTime.
 */
public final class ShowIntervalTask implements Runnable {

    public final ActivityTracker tracker;
    public final String activityName;

    public ShowIntervalTask(ActivityTracker state, String activityName) {
        this.tracker = state;
        this.activityName = activityName;
    }

    @Override
    public void run() {
        long elapsedTms = SystemClock.elapsedRealtime();
        long diff = elapsedTms - tracker.state.lastShowTime;
        if (diff > 3000) {
            // 99999 is reported when no show or click time was recorded.
            if (tracker.state.lastShowTime == 0) {
                AnalyticsTracker.logTrigger(new ChestRiskEvent(activityName, 99999L).bundle);
            } else {
                AnalyticsTracker.logTrigger(new ChestRiskEvent(activityName, diff).bundle);
            }
        }
        // The time is always cleared afterwards, so one recorded time feeds at most one report.
        tracker.state.lastShowTime = 0L;
    }
}
