/*
 * One-shot global-layout listener that logs the size and gravity of a banner's container after
 * layout. It removes itself on its first callback. It reads the owner's current bannerContainer,
 * not necessarily the view it was registered on.
 */
package com.transsion.gamead.proguard;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.transsion.gamead.impl.TGBannerView;

public final class BannerLayoutObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BannerAdBase owner;
    public final TGBannerView view;

    public BannerLayoutObserver(BannerAdBase baseObj, TGBannerView tgBannerView) {
        owner = baseObj;
        view = tgBannerView;
    }

    @Override
    public void onGlobalLayout() {
        // Any failure, such as bannerContainer already set to null by removeBannerViews, is only
        // logged.
        try {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ViewGroup.LayoutParams container = owner.bannerContainer.getLayoutParams();
            if (container instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container;
                // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT.
                String w = (lp.width == -1) ? "MATCH_PARENT" : (lp.width == -2) ? "WRAP_CONTENT" : String.valueOf(lp.width);
                String h = (lp.height == -1) ? "MATCH_PARENT" : (lp.height == -2) ? "WRAP_CONTENT" : String.valueOf(lp.height);
                GameAdLog.debug("GAD_Banner", "The " + owner.getAdNetworkName() + " banner container width = " + w + ", height = " + h + ", gravity : " + GravityFormatter.describeGravity(((FrameLayout.LayoutParams) container).gravity));
            }
        } catch (Exception e) {
            GameAdLog.error("GAD_Banner", "Get " + owner.getAdNetworkName() + " banner container layoutParams failed. The error message is : " + e.getMessage());
        }
    }
}
