/*
 * Runnable that destroys the shared banner view for the activity and clears the static reference,
 * so the next load or config task builds a new view.
 */
package com.transsion.gamead;

import android.app.Activity;

public final class BannerDestroyTask implements Runnable {

    public final Activity activity;

    public BannerDestroyTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (UtSupport.mTGBannerView != null) {
            UtSupport.mTGBannerView.destroy(activity);
            UtSupport.mTGBannerView = null;
        }
    }
}
