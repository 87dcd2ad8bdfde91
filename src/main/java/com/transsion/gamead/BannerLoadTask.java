/*
 * Runnable that loads the shared banner view for the activity. It creates the view if no config or
 * earlier load made one, and sets the listener before calling load.
 */
package com.transsion.gamead;

import android.app.Activity;

public final class BannerLoadTask implements Runnable {

    public final Activity activity;
    public final GameAdBannerListener listener;

    public BannerLoadTask(Activity activity, GameAdBannerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {

        if (UtSupport.mTGBannerView == null) {
            UtSupport.mTGBannerView = AdHelper.newInstanceTGBannerView(activity);
        }

        UtSupport.mTGBannerView.setListener(listener);
        UtSupport.mTGBannerView.load(activity);

    }
}
