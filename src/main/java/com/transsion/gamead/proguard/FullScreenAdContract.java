/*
 * Full-screen ad contract: show with an activity and a show listener, and ask whether it is on
 * screen.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdShowListener;

public interface FullScreenAdContract extends AdInstance {
    void show(Activity activity, GameAdShowListener showListener);
    boolean isShowing();
}
