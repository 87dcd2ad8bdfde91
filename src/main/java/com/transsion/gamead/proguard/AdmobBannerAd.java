/*
 * Banner ad built on the Google Mobile Ads AdView. showAd creates a new AdView for the unit id. If
 * a banner container exists, it posts a BannerLoadTask to that container with the activity and the
 * current bannerStyle. Failures go to the load listener and to AdAnalytics: -61 when there is no
 * container, -62 when a size is already set, -60 on an exception. loadAdImpl sends a request only
 * after showAd has created the view. destroyAdImpl detaches the listeners and releases the view,
 * and getContainer exposes it.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.R;

/**
 * Admob 平台 banner 广告实现
 */
public final class AdmobBannerAd extends BannerAdBase {

    public AdView adView;

    public String responseId = "";
    public String adSourceId = "-1";

    @Override
    public final String getAdNetworkName() {
        return "admob";
    }

    @Override
    public final void loadAdImpl() {
        // Loading does nothing until showAd has created the AdView, so loadAdImpl only has an
        // effect after showAd.
        if (adView != null) {
            // 请求广告（请求广告平台的广告）
            AnalyticsTracker.logTrigger(bannerInfo.loadEvent().bundle);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public final void destroyAdImpl() {
        GameAdLog.debug("GAD_Banner", "On banner destroy by " + getAdNetworkName() + ".");
        if (adView != null) {
            // Listeners are cleared before destroy, so events arriving during or after the release
            // no longer reach this instance.
            adView.setAdListener(null);
            adView.setOnPaidEventListener(null);
            adView.destroy();
            adView.removeAllViews();
            // Once this is null, a repeated destroyAdImpl and a later loadAdImpl both do nothing.
            adView = null;
        }
    }

    @Override
    public final ViewGroup getContainer() {
        return adView;
    }

    @Override
    public final synchronized void showAd(Activity activity) {
        // Each call replaces adView with a fresh view tied to this activity. The unit id must be
        // set before any loadAd request goes out.
        adView = new AdView(activity);
        adView.setId(R.id.banner_ad);
        adView.setAdUnitId(adUnitId);
        // Copying bannerStyle to a local hands the posted task the style as it is at call time.
        int bannerStyle = this.bannerStyle;
        try {
            if (bannerContainer == null) {
                final String message = "Can not find banner ad container!";
                GameAdLog.error("GAD_Banner", message);
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(-61, message);
                }
                AdAnalytics.trackLoadFail(-61, "banner");
                // This return leaves the new adView assigned even though nothing was posted.
                return;
            }
            if (adView != null && adView.getAdSize() == null) {
                GameAdLog.debug("GAD_Banner", "Try to get banner view draw by " + getAdNetworkName() + ".");
                // post queues the task on the container's UI-thread message queue, so the work
                // runs after showAd returns.
                bannerContainer.post(new BannerLoadTask(this, activity, bannerStyle));
            } else {
                final String message = "Banner view ad size had config.";
                GameAdLog.error("GAD_Banner", message);
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(-62, message);
                }
                AdAnalytics.trackLoadFail(-62, "banner");
            }
        } catch (Exception e) {
            e.printStackTrace();
            final String message = "Load banner error, please check your page for " + getAdNetworkName() + ".";
            GameAdLog.error("GAD_Banner", message);
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-60, message);
            }
            AdAnalytics.trackLoadFail(-60, "banner");
        }
    }

}
