/*
 * Starts the analytics SDK automatically at app start, but only when the manifest meta-data flag
 * com.transsion.gamead.analytics.ENABLE is true. It records the start time, initializes
 * AnalyticsTracker, and logs a trackInit event carrying the package name, ad version and app
 * version name. In the main process it then attaches SdkCore, wires the RiskChecker with handlers,
 * schedules its report task, and registers an ActivityTracker as a core listener. The provider's
 * data methods return null or 0.
 */
package com.transsion.gamead.analytics;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.AdVersionUtils;
import com.transsion.gamead.proguard.ActivityTracker;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.ProcessNameUtils;
import com.transsion.gamead.proguard.RiskCheckHolder;
import com.transsion.gamead.proguard.RiskChecker;
import com.transsion.gamead.proguard.RiskReportTask;
import com.transsion.gamead.proguard.SdkCore;
import com.transsion.gamead.proguard.SdkCoreHolder;

public class TrackInstallerProvider extends ContentProvider {

    /**
     * Volatile so that readers on other threads see the value written in onCreate; it stays 0 when
     * the flag is off or missing.
     */
    private static volatile long startTime;

    public static long getStartTime() {
        return startTime;
    }

    @Override
    public final boolean onCreate() {
        boolean needInitTrack = false;
        // Any failure while reading meta-data, such as a missing package entry, leaves
        // needInitTrack false, so auto init is skipped rather than crashing start-up.
        try {
            ApplicationInfo info =
                    getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // getBoolean returns false when the key is absent, so the flag must be set to true
                // explicitly.
                needInitTrack =
                        info.metaData.getBoolean(
                                "com.transsion.gamead.analytics.ENABLE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (needInitTrack) {
            startTime = System.currentTimeMillis();
            GameAdLog.debug("GAD_Info", "Init track sdk auto.");
            Context context = getContext();
            if (context != null) {
                // Init track sdk.
                AnalyticsTracker.init(new AnalyticsTracker.Options(context));

                // Report init event.
                String adVersion = AdVersionUtils.getAdVersion(context);
                String packageName = context.getPackageName();
                Bundle data = new Bundle();
                data.putString("target", "gamead");
                data.putString("action", "trackInit");
                data.putInt("version_type", 2);
                // The null checks leave a key out of the bundle instead of storing a null value.
                if (packageName != null) {
                    data.putString("apkg", packageName);
                }
                if (adVersion != null) {
                    data.putString("ad_ver", adVersion);
                }
                // If the package lookup fails, the event is still logged, just without the avn
                // key.
                try {
                    PackageInfo pi =
                            context.getPackageManager().getPackageInfo(packageName, 0);
                    if (pi.versionName != null) {
                        data.putString("avn", pi.versionName);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {

                }
                // Logged only after AnalyticsTracker.init above, so the tracker is set up before
                // it receives the event.
                AnalyticsTracker.logTrigger(data);

                final String processName = ProcessNameUtils.getProcessName(context);
                // The risk checker and activity tracker are set up only in the main process, named
                // after the package.
                if (context.getPackageName().equals(processName)) {
                    // Init risk checker.
                    Application application = (Application) context;
                    SdkCore mSdkCore = SdkCoreHolder.INSTANCE;
                    mSdkCore.attach(application);
                    RiskChecker checker = RiskCheckHolder.INSTANCE;
                    checker.context = application.getApplicationContext();
                    // A Handler built with no argument binds to the calling thread's looper;
                    // onCreate runs on the main thread, so both handlers post there.
                    checker.handler = new Handler();
                    checker.mainHandler = new Handler();
                    RiskReportTask reportTask = checker.reportTask = new RiskReportTask(checker);
                    // The report task is stored on the checker and first runs 15000 ms (15
                    // seconds) after start-up.
                    checker.handler.postDelayed(reportTask, 15000L);
                    ActivityTracker tracker = new ActivityTracker(checker);
                    // The contains check keeps the core's listener list from gaining a second
                    // tracker equal to this one.
                    if (!mSdkCore.listeners.contains(tracker)) {
                        mSdkCore.listeners.add(tracker);
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
