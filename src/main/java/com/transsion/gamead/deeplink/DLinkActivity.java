/*
 * Handles an incoming deep link. It first looks for a task of this app whose top and base
 * activities are both something other than DLinkActivity, and brings it to the front. It copies
 * the link's query parameters into a Bundle and either reports it now or parks it in AdState until
 * the SDK is initialized. When no such task was found, it starts the app's launcher activity in a
 * new task. It always finishes itself.
 */
package com.transsion.gamead.deeplink;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.proguard.AdState;
import com.transsion.gamead.proguard.DeepLinkBundle;
import com.transsion.gamead.proguard.GameAdLog;

import java.util.Iterator;
import java.util.List;

/**
 * The activity used to handle deeplink.
 */
public class DLinkActivity extends Activity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameAdLog.debug("GAD_DLink",
                "DLinkActivity opened by deepLink. ");

        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Inspects at most 100 tasks; on recent Android versions this call returns only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(100);
        boolean isAppForeground = false;
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            // Tasks lacking either a base or a top activity are skipped, because both are compared
            // below.
            if (runningTaskInfo.baseActivity != null && runningTaskInfo.topActivity != null) {
                GameAdLog.debug("GAD_DLink",
                        "Look up runningTaskInfo.The topActivity's name is "
                                + runningTaskInfo.topActivity.getClassName()
                                + ".The baseActivity's name is "
                                + runningTaskInfo.baseActivity.getClassName());
                if (getPackageName().equals(runningTaskInfo.topActivity.getPackageName())
                        || getPackageName().equals(runningTaskInfo.baseActivity.getPackageName())) {
                    // A task whose top or base activity is DLinkActivity is not treated as live
                    // app content, so the link's own task never counts.
                    if (!runningTaskInfo.topActivity.getClassName().equals(DLinkActivity.this.getClass().getName())
                            && !runningTaskInfo.baseActivity.getClassName().equals(DLinkActivity.this.getClass().getName())) {
                        GameAdLog.debug("GAD_DLink", "Bring the active task to the foreground.");
                        manager.moveTaskToFront(runningTaskInfo.id, 0);
                        isAppForeground = true;
                        // Only the first matching task is brought forward.
                        break;
                    }
                }
            }
        }
        GameAdLog.debug("GAD_DLink", "Judge app hava live pages,isAppForeground = " + isAppForeground);

        GameAdLog.info("GAD_DLink", "Report deeplink event in deeplink activity.");
        Uri uri = DLinkActivity.this.getIntent().getData();
        Bundle paramsBundle = new Bundle();
        if (uri != null) {
            // Each name keeps the first of its values; for ?a=1&a=2 the bundle holds a="1".
            for (String parameterName : uri.getQueryParameterNames()) {
                paramsBundle.putString(parameterName, uri.getQueryParameter(parameterName));
            }
        }
        // Reports immediately only when AdState.initStatus is 10; otherwise the bundle waits in
        // AdState.pendingDeepLink, replacing any earlier pending one.
        if (AdState.initStatus == 10) {
            GameAdLog.info("GAD_DLink", "Report deeplink event now.");
            DeepLinkBundle deepLinkBundle = new DeepLinkBundle(paramsBundle);
            AnalyticsTracker.logTrigger(deepLinkBundle.bundle);
            AdState.deepLinkStatus = 10;
        } else {
            GameAdLog.info("GAD_DLink", "Sdk is not init yet, report deeplink event after init.");
            AdState.deepLinkStatus = 20;
            // Save params data and wait for report it.
            AdState.pendingDeepLink = paramsBundle;
        }

        // Reached only when no live task was brought forward, so the app's UI is opened fresh.
        if (!isAppForeground) {
            PackageManager packageManager = getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setPackage(getPackageName());
            Iterator packages = packageManager.queryIntentActivities(mainIntent, 0).iterator();
            // Takes the first launcher activity the package manager resolves for this package.
            ResolveInfo ri = (ResolveInfo) packages.next();
            if (ri != null) {
                String className = ri.activityInfo.name;
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // FLAG_ACTIVITY_NEW_TASK starts the launcher activity in its own task rather than
                // in this activity's, which is about to finish.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.setComponent(new ComponentName(getPackageName(), className));
                try {
                    startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Called on every path so this activity never stays on screen.
        finish();
    }
}
