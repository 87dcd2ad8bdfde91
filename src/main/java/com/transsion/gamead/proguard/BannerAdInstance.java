package com.transsion.gamead.proguard;

import android.app.Activity;
import android.widget.FrameLayout;

import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.impl.TGBannerView;

/**
 * Banner contract: showBannerView places the view, while closeBanner and destroyBanner follow the
 * host activity.
 */
public interface BannerAdInstance extends AdInstance {

    void setBannerListener(GameAdBannerListener bannerListener);

    void showBannerView(Activity activity, FrameLayout.LayoutParams lp, TGBannerView container, boolean mergeIntoRootView, int bannerStyle);

    void closeBanner(Activity activity);

    void destroyBanner(Activity activity);
}
