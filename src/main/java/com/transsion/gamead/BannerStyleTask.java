/*
 * Runnable that applies a banner style to the shared banner view in UtSupport.mTGBannerView,
 * creating that view from the given activity first if it is still null.
 */
package com.transsion.gamead;

import android.app.Activity;

public final class BannerStyleTask implements Runnable {
    public final Activity activity;
    public final int bannerStyle;

    public BannerStyleTask(Activity activity, int bannerStyle) {
        this.activity = activity;
        this.bannerStyle = bannerStyle;
    }

    @Override
    public final void run() {
        if (UtSupport.mTGBannerView == null) {
            UtSupport.mTGBannerView = AdHelper.newInstanceTGBannerView(this.activity);
        }

        UtSupport.mTGBannerView.setBannerStyle(this.bannerStyle);
    }
}
