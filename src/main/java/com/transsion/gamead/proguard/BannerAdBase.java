/*
 * Shared banner logic over BaseAdInstance, where showBannerView both loads and places the banner,
 * so load() does nothing. A show call installs a layout logger on the container and stops if a
 * load is in progress. Otherwise it clears earlier views, registers retries and optionally adds
 * the container to the activity's content view, then calls the subclass's showAd. Close and
 * destroy both tear down through removeBannerViews and then reset(). Load failures go to analytics
 * through bannerInfo and then to onLoadFailed.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.R;
import com.transsion.gamead.SdkInstanceHolder;
import com.transsion.gamead.impl.TGBannerView;

public abstract class BannerAdBase extends BaseAdInstance implements BannerAdInstance {
    /**
     * Style passed to the latest showBannerView call; 0 until a call gets past the loading check.
     */
    public int bannerStyle = 0;

    /**
     * Container stored by the latest showBannerView; removeBannerViews sets it back to null.
     */
    public TGBannerView bannerContainer;
    /**
     * Analytics event builder made by createReportInfo. It must exist before a load failure or a
     * close is reported, since both dereference it.
     */
    public BannerEventBundle bannerInfo;

    @Override
    public String getLogTag() {
        return "GAD_Banner";
    }

    @Override
    public String getAdTypeKey() {
        return "banner";
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Logs the failure to analytics with code and message, then passes it on to onLoadFailed.
     */
    public void onBannerLoadFailed(int errorCode, String errorMessage) {
        GameAdLog.error("GAD_Banner", "On " + getAdNetworkName() + " banner fail to load , the code = " + errorCode + ",the message = " + errorMessage);
        AnalyticsTracker.logTrigger(bannerInfo.loadEvent().setResult(0).setCode(errorCode).setMsg(errorMessage).bundle);
        onLoadFailed(errorCode, errorMessage);
    }

    /**
     * If getContainer returns a view, the network ad is destroyed and that view is detached from
     * bannerContainer. With an activity, the view carrying the banner_ad_container id and the
     * stored container are also removed from the content root. bannerContainer is null afterwards
     * in every case.
     */
    public void removeBannerViews(Activity activity) {
        ViewGroup v = getContainer();
        if (v != null) {
            GameAdLog.debug("GAD_Banner", "Remove banner view.");
            destroyAdImpl();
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
    public void closeBanner(Activity activity) {
        GameAdLog.debug("GAD_Banner", "User request close banner.");
        // Same steps as destroyBanner: remove views while the ad still holds its view, then reset.
        removeBannerViews(activity);
        reset();
    }

    @Override
    public void destroyBanner(Activity activity) {
        GameAdLog.debug("GAD_Banner", "User request destroy banner.");
        removeBannerViews(activity);
        reset();
    }

    @Override
    public void showBannerView(Activity activity, FrameLayout.LayoutParams lp, TGBannerView container, boolean mergeIntoRootView, int bannerStyle) {
        GameAdLog.debug("GAD_Banner", "Request banner by " + getAdNetworkName() + ". The ad unit = " + adUnitId + ", banner style = " + bannerStyle);
        String w = (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) ? "MATCH_PARENT" : (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) ? "WRAP_CONTENT" : String.valueOf(lp.width);
        String h = (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) ? "MATCH_PARENT" : (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) ? "WRAP_CONTENT" : String.valueOf(lp.height);
        GameAdLog.debug("GAD_Banner", "The " + getAdNetworkName() + " banner layoutParams width = " + w + ", height = " + h + ", gravity : " + GravityFormatter.describeGravity(lp.gravity));
        // Attached before the loading check, so even a rejected call leaves a one-shot layout
        // logger on the container.
        ViewTreeObserver vto = container.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new BannerLayoutObserver(this, container));
        // When rejectIfLoading returns true the call ends here, with no field below changed.
        if (rejectIfLoading()) return;
        context = activity;
        this.bannerStyle = bannerStyle;
        retryCount = 0;
        loadState = STATE_REQUESTING;
        // Must run before bannerContainer is assigned, because removeBannerViews sets
        // bannerContainer to null at its end.
        removeBannerViews(activity);
        bannerContainer = container;
        // This id lets a later removeBannerViews find the container in the content root.
        container.setId(R.id.banner_ad_container);
        // Retry counters start fresh for each request.
        retryState.reset();
        registerRetry();
        if (mergeIntoRootView) {
            // Adding to the content view can fail, for example when the container already has a
            // parent. Views are then removed and loadState becomes STATE_FAILED. Analytics logs -130 while
            // the listener gets -100.
            try {
                GameAdLog.debug("GAD_Banner", "Auto add to root view group.");
                activity.addContentView(container, lp);
            } catch (Exception e) {
                String msg = e.getMessage();
                GameAdLog.error("GAD_Banner", "Can not add in root view due to " + msg + ".you can close and retry load again.");
                removeBannerViews(activity);
                AdAnalytics.trackLoadFail(-130, "banner");
                if (loadListener != null) {
                    loadListener.onAdFailedToLoad(-100, "Can not add in root view, you can close and retry load again.");
                }
                loadState = STATE_FAILED;
                return;
            }
        }
        // Reached only when the container was added or merging was not asked for.
        showAd(activity);
    }

    /**
     * Banners retry twice, 10000 ms apart, and once more on reconnect.
     */
    @Override
    public int getMaxNetworkRetries() {
        return 1;
    }

    @Override
    public int getMaxRetries() {
        return 2;
    }

    @Override
    public long getRetryIntervalMillis() {
        return 10 * 1000;
    }

    @Override
    public AdActionEvent getReportInfo() {
        return bannerInfo;
    }

    @Override
    public boolean hasCachedAd() {
        // Only STATE_LOADED counts as loaded. The failure paths set STATE_FAILED.
        return loadState == STATE_LOADED;
    }

    @Override
    public void createReportInfo() {
        bannerInfo = new BannerEventBundle(adSource, adUnitId);
    }

    /**
     * Returns null when the stored listener is only a plain load listener, so each caller checks
     * before use.
     */
    public GameAdBannerListener getBannerListener() {
        if (loadListener instanceof GameAdBannerListener) {
            return (GameAdBannerListener) loadListener;
        }
        return null;
    }

    public void onBannerClosed() {
        GameAdLog.debug("GAD_Banner", "On banner closed " + getAdNetworkName());
        AnalyticsTracker.logTrigger(bannerInfo.closeEvent().bundle);
        if (getBannerListener() != null) {
            getBannerListener().onAdClosed();
        }
    }

    /**
     * Banners load through showBannerView, which places them as well.
     */
    @Override
    public void load(Context context, GameAdLoadListener listener) {
    }

    @Override
    public void setBannerListener(GameAdBannerListener listener) {
        this.loadListener = listener;
    }

    /**
     * Subclass view that holds the network's banner; removeBannerViews detaches it from
     * bannerContainer.
     */
    public abstract ViewGroup getContainer();

    @Override
    public String getAdUnitId(AdPlatform adPlatform) {
        return SdkInstanceHolder.instance.bannerUnitIds.get(adPlatform.id);
    }
}
