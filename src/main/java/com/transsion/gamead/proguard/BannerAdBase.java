package com.transsion.gamead.proguard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.InitManager;
import com.transsion.gamead.R;
import com.transsion.gamead.SdkConfig;
import com.transsion.gamead.impl.TGBannerView;

/**
 * Shared banner logic for all networks: container handling, load state and analytics.
 */
public abstract class BannerAdBase extends BaseAdInstance implements BannerAdInstance {
    public int bannerStyle = 0;

    public TGBannerView bannerContainer;
    public BannerEventBundle bannerInfo;

    @Override
    public String getLogTag() {
        return "GAD_Banner";
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    public void onBannerLoadFailed(int errorCode, String errorMessage) {
        AdLogger.error("GAD_Banner", "On " + getNetworkName() + " banner fail to load , the code = " + errorCode + ",the message = " + errorMessage);
        AnalyticsTracker.logTrigger(bannerInfo.loadResultEvent().result(0).errorCode(errorCode).errorMessage(errorMessage).bundle);
        onLoadFailed(errorCode, errorMessage);
    }

    /**
     * Destroys the ad and detaches its view, then removes both the id-tagged container and
     * bannerContainer from the content view. bannerContainer is always null afterward.
     */
    public void removeBannerViews(Activity activity) {
        ViewGroup v = getContainer();
        if (v != null) {
            AdLogger.debug("GAD_Banner", "Remove banner view.");
            destroyAd();
            if (bannerContainer != null) {
                bannerContainer.removeView(v);
            }
        }
        if (activity != null) {
            ViewGroup root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (root != null) {
                View container = root.findViewById(R.id.banner_ad_container);
                if (container != null) {
                    root.removeView(container);
                }
                if (bannerContainer != null) {
                    root.removeView(bannerContainer);
                }
            }
        }
        bannerContainer = null;
    }

    @Override
    public void attachBanner(Activity activity) {
        AdLogger.debug("GAD_Banner", "User request close banner.");
        // Same steps as detachBanner: reset state, then remove views.
        reset();
        removeBannerViews(activity);
    }

    @Override
    public void detachBanner(Activity activity) {
        AdLogger.debug("GAD_Banner", "User request destroy banner.");
        reset();
        removeBannerViews(activity);
    }

    @Override
    public void showBannerView(Activity activity, FrameLayout.LayoutParams lp, TGBannerView container, boolean mergeIntoRootView, int bannerStyle) {
        AdLogger.debug("GAD_Banner", "Request banner by " + getNetworkName() + ". The ad unit = " + adUnitId + ", banner style = " + bannerStyle);
        String w = (lp.width == -1) ? "MATCH_PARENT" : (lp.width == -2) ? "WRAP_CONTENT" : String.valueOf(lp.width);
        String h = (lp.height == -1) ? "MATCH_PARENT" : (lp.height == -2) ? "WRAP_CONTENT" : String.valueOf(lp.height);
        AdLogger.debug("GAD_Banner", "The " + getNetworkName() + " banner layoutParams width = " + w + ", height = " + h + ", gravity : " + GravityFormatter.describeGravity(lp.gravity));
        // The layout observer is added before the loading check, so it logs even when this call is
        // rejected.
        ViewTreeObserver vto = container.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new BannerLayoutObserver(this, container));
        if (rejectIfLoading()) return;
        // State is set and old views are removed before the new container is stored, since
        // removeBannerViews nulls bannerContainer.
        context = activity;
        this.bannerStyle = bannerStyle;
        retryCount = 0;
        loadState = 2;
        removeBannerViews(activity);
        bannerContainer = container;
        // The id lets a later removeBannerViews find this container in the content view.
        container.setId(R.id.banner_ad_container);
        // Retry counters start fresh for each show request.
        retryState.reset();
        registerRetry();
        if (mergeIntoRootView) {
            // Adding to the content view can fail, for example when the container already has a
            // parent. Views are then removed and loadState becomes 4. Analytics logs -130 while
            // the listener gets -100.
            try {
                AdLogger.debug("GAD_Banner", "Auto add to root view group.");
                activity.addContentView(container, lp);
            } catch (Exception e) {
                String msg = e.getMessage();
                AdLogger.error("GAD_Banner", "Can not add in root view due to " + msg + ".you can close and retry load again.");
                removeBannerViews(activity);
                AdAnalytics.trackLoadFail(-130, "banner");
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(-100, "Can not add in root view, you can close and retry load again.");
                }
                loadState = 4;
                return;
            }
        }
        showAd(activity);
    }

    /**
     * Banners retry once, with an interval value of 2, and time out after 10000 ms.
     */
    @Override
    public int getRetryLimit() {
        return 1;
    }

    @Override
    public int getRetryInterval() {
        return 2;
    }

    @Override
    public long getTimeoutMillis() {
        return 10 * 1000;
    }

    @Override
    public BundleParams getBannerInfo() {
        return bannerInfo;
    }

    @Override
    public boolean isLoaded() {
        // Only loadState 3 counts as loaded. The failure paths set 4.
        return loadState == 3;
    }

    @Override
    public void createBannerInfo() {
        bannerInfo = new BannerEventBundle(adSource, adUnitId);
    }

    public GameAdBannerListener getBannerListener() {
        // Returns null when the load listener is not a banner listener, so close notifications are
        // skipped.
        if (loadListener instanceof GameAdBannerListener) {
            return (GameAdBannerListener) loadListener;
        }
        return null;
    }

    public void onBannerClosed() {
        AdLogger.debug("GAD_Banner", "On banner closed " + getNetworkName());
        AnalyticsTracker.logTrigger(bannerInfo.closeEvent().bundle);
        if (getBannerListener() != null) {
            getBannerListener().onAdClosed();
        }
    }

    @Override
    public void setBannerListener(GameAdBannerListener listener) {
        this.loadListener = listener;
    }

    public abstract ViewGroup getContainer();

    @Override
    public String getPlatformName(AdPlatform adPlatform) {
        String source = SdkConfig.source;
        return (String) InitManager.instance.sourceNames.get(adPlatform.id);
    }
}
