/*
 * Banner adapter in which no call does anything. Show, listener, close, destroy, load and ad
 * source calls are ignored, the load listener is never called back, and both isReady and isLoading
 * report false.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.impl.TGBannerView;

public final class NoopBannerAdapter implements BannerAdInstance {

    /**
     * All arguments are ignored, so no view is added to the layout and no banner listener is
     * called.
     */
    @Override
    public void showBannerView(Activity activity, FrameLayout.LayoutParams params, TGBannerView tgBannerView, boolean isLoadAndShow, int type) {

    }

    @Override
    public void setBannerListener(GameAdBannerListener bannerListener) {

    }

    @Override
    public void closeBanner(Activity activity) {

    }

    @Override
    public void destroyBanner(Activity activity) {

    }

    @Override
    public void load(Context context, GameAdLoadListener loadListener) {

    }

    @Override
    public void setAdSource(AdPlatform adSource) {

    }

    @Override
    public boolean isReady() {
        // This is always false, because load never stores an ad.
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onDestroy() {

    }
}
