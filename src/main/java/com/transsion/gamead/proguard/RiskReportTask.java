/*
 * Sends one risk trigger when it runs. It clears the checker's reportTask first, logs a warning,
 * then logs a TrackEvent bundle tagged chestRisk/initRisk through AnalyticsTracker.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;

import com.transsion.game.analytics.AnalyticsTracker;

/**
 * Posted by the install provider 15 s after start; init cancels it. When it runs, init was not
 * called in time, which is reported as a risk event.
 */
public final class RiskReportTask implements Runnable {
    public final RiskChecker checker;

    public RiskReportTask(RiskChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        // Cleared first, so the checker no longer holds a task that has already run.
        checker.reportTask = null;
        GameAdLog.warn("GAD_Info", "Ad sdk is not initialized 15 seconds after app start.");
        // TrackEvent supplies the base bundle; only action and eventType are added here.
        Bundle bundle = new TrackEvent().bundle;
        bundle.putString("action", "chestRisk");
        bundle.putString("eventType", "initRisk");
        AnalyticsTracker.logTrigger(bundle);
    }
}
