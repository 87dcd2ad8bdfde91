/*
 * Tracks the most recently resumed activity in DialogState through a weak reference. On each
 * resume, a NoNetDialog is shown on that activity when the network monitor reports no connection
 * and the dialog has not been dismissed. An activity whose class name starts with com.google
 * clears the reference instead, so the dialog is never attached to one. The other lifecycle
 * callbacks do nothing.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class DialogActivityCallbacks implements ActivityCallbacks {

    @Override
    public void onActivityCreated(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getClass().getName().startsWith("com.google")) {
            clearCurrentActivity();
            return;
        }
        // A weak reference lets a finished activity be garbage collected even while this static
        // field still points to it.
        DialogState.currentActivityRef = new WeakReference<Activity>(activity);
        final Reference<Activity> activityRef = DialogState.currentActivityRef;
        if (activityRef != null) {
            final Activity currentActivity = activityRef.get();
            // Show the no-network dialog when it was not dismissed and the network is unavailable.
            if (currentActivity != null && !NoNetDialog.dismissed && !NetworkMonitorHolder.monitor.networkType.connected) {
                GameAdLog.debug("GAD_Dialog", "Network is not work,try to show.");
                // Any earlier dialog is dismissed and replaced, so only the one held in
                // NoNetDialog.instance stays open, bound to the current activity.
                if (NoNetDialog.instance != null) {
                    GameAdLog.debug("GAD_Dialog", "Request close no net dialog.");
                    NoNetDialog.instance.dismiss();
                    GameAdLog.debug("GAD_Dialog", "Close no net dialog finish.");
                }
                NoNetDialog.instance = null;
                (NoNetDialog.instance = new NoNetDialog(currentActivity)).show();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void clearCurrentActivity() {
        DialogState.currentActivityRef = null;
    }
}
