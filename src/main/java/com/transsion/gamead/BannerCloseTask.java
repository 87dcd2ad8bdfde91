/*
 * Runnable that closes the shared banner view for the given activity, and does nothing when no
 * banner view exists.
 */
package com.transsion.gamead;

import android.app.Activity;

public final class BannerCloseTask implements Runnable {

    public final Activity activity;

    public BannerCloseTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        if (UtSupport.mTGBannerView != null) {
            UtSupport.mTGBannerView.close(activity);
        }

    }
}
