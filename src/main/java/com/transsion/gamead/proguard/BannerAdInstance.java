package com.transsion.gamead.proguard;

import android.app.Activity;
import android.widget.FrameLayout;

import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.impl.TGBannerView;

/**
 * Banner contract: showBannerView places the view, while attachBanner and detachBanner follow the
 * host activity.
 */
public interface BannerAdInstance extends AdInstance {

    void setBannerListener(GameAdBannerListener bannerListener);

    void showBannerView(Activity activity, FrameLayout.LayoutParams params, TGBannerView bannerView, boolean collapsible, int position);

    void attachBanner(Activity activity);

    void detachBanner(Activity activity);
}
