/*
 * Run by NoNetDialog's timer. Once NetworkMonitorHolder reports a connection, it dismisses the
 * showing dialog, or just stops the timer if the owning activity is finishing or destroyed, and
 * sets NoNetDialog.dismissed.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Timer;
import java.util.TimerTask;

public final class NoNetDismissTask extends TimerTask {

  public final NoNetDialog dialog;

  public NoNetDismissTask(NoNetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    // While disconnected, each tick does nothing and polling continues.
    if (NetworkMonitorHolder.monitor.networkType.connected) {
      if (dialog.isShowing()) {
        // The dialog's context is cast to ContextWrapper, and its base context is checked for
        // being an Activity.
        Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          if (!activity.isFinishing() && !activity.isDestroyed()) {
            GameAdLog.debug("GAD_Dialog", "Dismiss while activity is exist.");
            dialog.dismiss();
          } else {
            // The dialog went with its activity, so only the polling timer is stopped.
            Timer timer = dialog.timer;
            dialog.timer = null;
            if (timer != null) {
              timer.cancel();
            }
          }
        } else {
          GameAdLog.debug("GAD_Dialog", "Dismiss dialog too.");
          dialog.dismiss();
        }
      }
      // Set on every connected tick, even when the dialog was not showing.
      NoNetDialog.dismissed = true;
    }
  }

}
