/*
 * show() starts a timer that runs NoNetDismissTask once a second. dismiss() cancels that timer and
 * calls the platform dismiss only while the window's decor view is attached. Taps on the container
 * are handled by NoNetDialogClickListener. The static instance and dismissed flag are shared
 * across the whole process.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.transsion.gamead.R;

import java.util.Timer;

/**
 * Dialog shown when there is no network; a timer dismisses it once the network is connected again.
 */
public final class NoNetDialog extends Dialog {

  /**
   * Static dialog reference shared process-wide; it is not assigned anywhere in this class.
   */
  public static NoNetDialog instance;

  /**
   * Set by NoNetDismissTask once the network is connected again, or when the user taps the dialog.
   */
  public static boolean dismissed;

  /**
   * Created in show; cancelled by dismiss, or by NoNetDismissTask when the owning activity is
   * gone.
   */
  public Timer timer;

  public NoNetDialog(Activity activity) {
    super(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GameAdLog.debug("GAD_Dialog", "Create no net dialog.");
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getWindow();
    // With no window, only the layout and click listener are set, and the top placement,
    // transparent background and touch flags are skipped.
    if (window == null) {
      GameAdLog.error("GAD_Dialog", "Dialog window is null, cannot apply custom attributes.");
      setContentView(R.layout.dialog_no_net);
      findViewById(R.id.container).setOnClickListener(new NoNetDialogClickListener(this));
      return;
    }
    window.setBackgroundDrawableResource(android.R.color.transparent);
    window.setGravity(Gravity.TOP);
    // No dimming. NOT_TOUCH_MODAL lets touches outside the dialog reach the game, and
    // NOT_FOCUSABLE keeps key input with the game.
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    setContentView(R.layout.dialog_no_net);
    setCanceledOnTouchOutside(false);
    findViewById(R.id.container).setOnClickListener(new NoNetDialogClickListener(this));
  }

  @Override
  public void dismiss() {
    GameAdLog.debug("GAD_Dialog", "Not net dialog dismiss callback.");
    Window window = getWindow();
    if (window == null) {
      return;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    View decorView = window.getDecorView();
    // super.dismiss runs only while the decor view is attached, so a dialog whose window has
    // already left the view hierarchy is not dismissed again.
    if (decorView != null && decorView.getParent() != null) {
      GameAdLog.debug("GAD_Dialog", "Call dismiss.");
      super.dismiss();
    }
  }

  @Override
  public void show() {
    super.show();
    GameAdLog.debug("GAD_Dialog", "Create not net dialog timer.");
    timer = new Timer();
    // The first check runs after 1000 ms and then every 1000 ms, on the Timer's own thread rather
    // than the UI thread.
    timer.schedule(new NoNetDismissTask(this), 1000L, 1000L);
  }
}
