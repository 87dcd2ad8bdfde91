/*
 * Runnable that applies size, start margin and gravity to the layout params of the shared banner
 * view, creating the view for the activity first if none exists. A non-positive width or height
 * falls back to MATCH_PARENT or WRAP_CONTENT, and a non-positive margin falls back to 0.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

import com.transsion.gamead.proguard.GameAdLog;

public final class BannerConfigTask implements Runnable {

    public final Activity activity;
    public final int width;
    public final int height;
    public final int marginStart;
    public final int vertical;
    public final int horizontal;

    public BannerConfigTask(Activity activity, int width, int height, int marginStart, int vertical, int horizontal) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.marginStart = marginStart;
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    @Override
    public final void run() {

        // The view lives in the static UtSupport.mTGBannerView, so configuring before loading
        // creates the same view that BannerLoadTask later reuses.
        if (UtSupport.mTGBannerView == null) {
            UtSupport.mTGBannerView = AdHelper.newInstanceTGBannerView(activity);
        }

        if (width > 0) {
            UtSupport.mTGBannerView.getConfigLayoutParamsInfo().width = width;
        } else {
            UtSupport.mTGBannerView.getConfigLayoutParamsInfo().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        if (height > 0) {
            UtSupport.mTGBannerView.getConfigLayoutParamsInfo().height = height;
        } else {
            UtSupport.mTGBannerView.getConfigLayoutParamsInfo().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (marginStart > 0) {
            UtSupport.mTGBannerView.getConfigLayoutParamsInfo().setMarginStart(marginStart);
        } else {
            UtSupport.mTGBannerView.getConfigLayoutParamsInfo().setMarginStart(0);
        }

        int verticalGravity;
        // Only 1 puts the banner at the top; any other value, including 0, puts it at the bottom.
        if (vertical == 1) {
            verticalGravity = Gravity.TOP;
        } else {
            verticalGravity = Gravity.BOTTOM;
        }

        int horizontalGravity;
        // 1 means start, 2 means end, and any other value centers. Example: vertical 1 and
        // horizontal 2 give TOP | END, while vertical 0 and horizontal 0 give BOTTOM | CENTER.
        if (horizontal == 1) {
            horizontalGravity = Gravity.START;
        } else if (horizontal == 2) {
            horizontalGravity = Gravity.END;
        } else {
            horizontalGravity = Gravity.CENTER;
        }

        GameAdLog.debug("GAD_Banner", "Config banner size, The width =" + width + ",height = " + height + ",margin start =" + marginStart);

        UtSupport.mTGBannerView.getConfigLayoutParamsInfo().gravity = verticalGravity | horizontalGravity;

    }
}
