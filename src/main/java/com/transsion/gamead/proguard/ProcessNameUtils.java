/*
 * Finds the current process name and keeps it in a static field, so once a non-empty name is found
 * later calls skip the lookup. API 28 and up use Application.getProcessName. Older versions try
 * ActivityThread.currentProcessName by reflection, then scan the running app processes for this
 * pid.
 */
package com.transsion.gamead.proguard;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public abstract class ProcessNameUtils {

    public static String cachedProcessName = null;

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        int pid;
        if (Build.VERSION.SDK_INT >= 28) {
            cachedProcessName = Application.getProcessName();
        } else {
            try {
                // A reflection failure is ignored and falls through to the process-list scan.
                cachedProcessName = (String) Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName").invoke(null);
                if (!TextUtils.isEmpty(cachedProcessName)) {
                    return cachedProcessName;
                }
            } catch (Exception e) {
            }
            pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
                // If no entry matches this pid the cached value is left as it was, so null or
                // empty can be returned.
                for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                    if (procInfo.pid == pid) {
                        cachedProcessName = procInfo.processName;
                        break;
                    }
                }
            }
        }
        return cachedProcessName;
    }
}
