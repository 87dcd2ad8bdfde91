/*
 * TopOn banner built on BannerAdBase. showAd creates an ATBannerView for the current unit id and
 * posts a BannerPreDrawListener to the banner container. loadAdImpl only sends a request once that
 * view exists, and destroyAdImpl detaches the listener, then destroys and empties the view.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.transsion.game.analytics.AnalyticsTracker;

public final class TopOnBannerAd extends BannerAdBase {

    public ATBannerView topOnBannerView;

    @Override
    public void showAd(Activity activity) {
        topOnBannerView = new ATBannerView(activity);
        topOnBannerView.setPlacementId(adUnitId);
        GameAdLog.debug("GAD_Banner", "Try to get banner view draw by topOn.");
        bannerContainer.post(new BannerPreDrawListener(this));
    }

    @Override
    public String getAdNetworkName() {
        return "top on";
    }

    @Override
    public void loadAdImpl() {
        // Before showAd creates the view this does nothing, so no load event is logged and no
        // request is made.
        if (topOnBannerView != null) {
            AnalyticsTracker.logTrigger(bannerInfo.loadEvent().bundle);
            topOnBannerView.loadAd();
        }
    }

    @Override
    public void destroyAdImpl() {
        GameAdLog.debug("GAD_Banner", "On banner destroy by top on.");
        if (topOnBannerView != null) {
            topOnBannerView.setBannerAdListener(null);
            topOnBannerView.destroy();
            ((ViewGroup) topOnBannerView).removeAllViews();
            // With the view null, getContainer returns null and loadAdImpl does nothing until
            // showAd runs again.
            topOnBannerView = null;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return topOnBannerView;
    }
}
