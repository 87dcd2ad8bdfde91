/*
 * hs banner controller built on TBannerView. showAd creates the view, sets its unit id, a request
 * body carrying a BannerAdditionalListener, and a banner type taken from bannerStyle. It then adds
 * the view to bannerContainer and starts the first load. loadAdImpl reloads the same view, and
 * destroyAdImpl detaches the listener and tears the view down.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.view.ViewGroup;

import com.hisavana.common.bean.TAdRequestBody;
import com.hisavana.mediation.ad.TBannerView;
import com.transsion.game.analytics.AnalyticsTracker;

import com.google.gson.Gson;

/**
 * hs banner implementation. bannerView is non-null only between showAd and destroy.
 */
public final class BannerAdController extends BannerAdBase {
    @Override
    public final String getAdNetworkName() {
        return "hs";
    }

    @Override
    public final void loadAdImpl() {
        // Does nothing before showAd or after destroy.
        if (this.bannerView != null) {
            AnalyticsTracker.logTrigger(this.bannerInfo.callLoadEvent().bundle);
            this.bannerView.loadAd();
        }
    }

    @Override
    public final void destroyAdImpl() {
        GameAdLog.debug("GAD_Banner", "On banner destroy by hs.");
        // The listener is cleared on the request body before the view is destroyed, so later
        // callbacks no longer reach this controller.
        if (this.requestBody != null) {
            this.requestBody.setAdListener(null);
        }
        if (this.bannerView != null) {
            this.bannerView.destroy();
            // Children are removed after destroy and the reference is cleared, so getContainer
            // returns null from then on.
            this.bannerView.removeAllViews();
            this.bannerView = null;
        }
    }

    @Override
    public final ViewGroup getContainer() {
        return (this.bannerView != null) ? (ViewGroup) this.bannerView : null;
    }

    @Override
    public final void showAd(Activity activity) {
        this.bannerView = new TBannerView(activity);
        this.bannerView.setAdSize(0);
        this.bannerView.setAdUnitId(this.adUnitId);
        this.requestBody = (new TAdRequestBody.AdRequestBodyBuild()).setAdditionalListener(new BannerAdditionalListener(this)).build();
        // bannerStyle 1 and 2 map to their own banner types; any other value, including 0 or a
        // negative one, falls back to type 0.
        if (this.bannerStyle == 1) {
            this.bannerView.setBannerType(1);
        } else if (this.bannerStyle == 2) {
            this.bannerView.setBannerType(2);
        } else {
            this.bannerView.setBannerType(0);
        }
        // The view is added to bannerContainer before the request body is set and loading starts,
        // so bannerContainer must be non-null here.
        this.bannerContainer.addView(this.bannerView);
        this.bannerView.setRequestBody(this.requestBody);
        AnalyticsTracker.logTrigger(this.bannerInfo.callLoadEvent().bundle);
        // showAd starts the first load itself. Calling loadAdImpl right after it would request
        // twice.
        this.bannerView.loadAd();
    }

    public TBannerView bannerView;
    public TAdRequestBody requestBody;
    /**
     * Serializes the SDK's AdditionalInfo to JSON for the hsInfo field written by the listener.
     */
    public final Gson infoSerializer = new Gson();
}
