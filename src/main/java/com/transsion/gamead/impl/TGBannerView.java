package com.transsion.gamead.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.AdManager;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.AdSlotHolder;
import com.transsion.gamead.proguard.AdmobBannerAd;
import com.transsion.gamead.proguard.BannerAdBase;
import com.transsion.gamead.proguard.BannerAdController;
import com.transsion.gamead.proguard.BannerAdInstance;
import com.transsion.gamead.proguard.BaseAdInstance;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.AdSlotManager;
import com.transsion.gamead.proguard.TopOnBannerAd;

/**
 * A {@link FrameLayout} subclass that loads and shows banner ads. It can be created in code as
 * well as in an XML layout.
 */
public class TGBannerView extends FrameLayout {

    /**
     * True only for the code constructor; load(Activity) passes it as createNewIfExists, so
     * code-created views ask for a new banner and XML-inflated ones do not.
     */
    private boolean createdInCode = false;

    /**
     * Defaults to full width, wrapped height and bottom gravity; load(..., LayoutParams) replaces
     * it and setAdapterSize edits its width in place.
     */
    private FrameLayout.LayoutParams layoutParams;

    /**
     * One-shot style: reset to 0 after every attempt except one skipped because a banner is still
     * loading.
     */
    private int bannerStyle = 0;

    private GameAdBannerListener listener;

    public TGBannerView(@NonNull Context context) {
        super(context);
        GameAdLog.info("GAD_Banner", "Create TGBanner view.");
        this.createdInCode = true;

        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
    }

    public TGBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
    }

    public TGBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * Always logs the userShow event first, then checks in order: ad switch, activity, main
     * thread, load in progress. Each failure ends the attempt with a tracked code.
     */
    private void showBanner(Activity activity, boolean createNewIfExists) {
        GameAdLog.debug("GAD_Banner", "User request to show banner.");

        // Track banner user show action.
        Bundle commonBundle = AdAnalytics.buildCommonBundle();
        Bundle loadBundle = new Bundle();
        loadBundle.putAll(commonBundle);
        loadBundle.putString("target", "banner");
        loadBundle.putString("action", "userShow");
        loadBundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
        AnalyticsTracker.logTrigger(loadBundle);

        // Check the ad switch before attempting to load.
        if (!AdManager.isAdEnabled()) {
            GameAdLog.error("GAD_Banner", "Ad switch was closed.");
            GameAdLoadListener tempListener = listener;
            if (tempListener != null) {
                tempListener.onAdFailedToLoad(-40, "Ad switch was closed.");
            }
            AdAnalytics.trackLoadFail(-40, "banner");

            bannerStyle = 0;
            return;
        }

        // A finishing or destroyed activity is rejected the same way as null, with code -30.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            GameAdLog.error("GAD_Banner", "Activity must be not null.");
            GameAdLoadListener tempListener = listener;
            if (tempListener != null) {
                tempListener.onAdFailedToLoad(-30, "Param must be not null.");
            }
            AdAnalytics.trackLoadFail(-30, "banner");

            bannerStyle = 0;
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            GameAdLog.error("GAD_Banner", "You must call it in main thread.");
            GameAdLoadListener tempListener = listener;
            if (tempListener != null) {
                tempListener.onAdFailedToLoad(-20, "Must be called on the main UI thread!");
            }
            AdAnalytics.trackLoadFail(-20, "banner");

            bannerStyle = 0;
            return;
        }

        // Unlike the checks above, the listener is not notified here and bannerStyle is kept for
        // the next call.
        if (AdSlotManager.instance.getBannerAd().isLoading()) {
            GameAdLog.warn("GAD_Info", "The banner ad is loading. Please wait for result.");
            AdAnalytics.trackLoadFail(-50, "banner");
            return;
        }

        // Must follow the activity check, since it reads the activity's display, and precede
        // showBannerView, which uses the adjusted width.
        setAdapterSize(activity);

        AdPlatform adSource = AdConfigHelper.generateAdSource();
        GameAdLog.debug("GAD_Banner", "Get banner ad with adSource : " + adSource);
        final BannerAdInstance ad;
        // Reuses the slot's ad when it matches this source; otherwise ordinals 0, 1 and 2 build a
        // new implementation, and any other ordinal leaves the slot's previous ad in use.
        if (AdSlotManager.instance.bannerAdSlot.matchesSlot(adSource)) {
            GameAdLog.debug("GAD_Interstitial", "Reuse existing banner adInstance.");
            AdSlotHolder bannerAdSlot = AdSlotManager.instance.bannerAdSlot;
            BaseAdInstance currentAd;
            synchronized (bannerAdSlot) {
                currentAd = bannerAdSlot.ad;
            }
            ad = (BannerAdInstance) currentAd;
        } else {
            BannerAdBase ad1 = null;
            switch (adSource.ordinal()) {
                case 0:
                    GameAdLog.debug("GAD_Banner", "Create banner ad impl by hs.");
                    ad1 = new BannerAdController();
                    break;
                case 1:
                    GameAdLog.debug("GAD_Banner", "Create banner ad impl by admob.");
                    ad1 = new AdmobBannerAd();
                    break;
                case 2:
                    GameAdLog.debug("GAD_Banner", "Create banner ad impl by top on.");
                    ad1 = new TopOnBannerAd();
                    break;
                default:
                    break;
            }
            if (ad1 != null) {
                AdSlotManager.instance.bannerAdSlot.updateAd(ad1, adSource);
            }
            ad = (BannerAdInstance) AdSlotManager.instance.bannerAdSlot.getAd();
        }
        // Pass the listener to the ad instance.
        if (listener != null) {
            ad.setBannerListener(listener);
        }
        ad.showBannerView(activity, layoutParams, this, createNewIfExists, bannerStyle);
        bannerStyle = 0;
    }

    /**
     * Limits the banner width to the screen width.
     *
     * @param activity app current activity context.
     */
    private void setAdapterSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Integer limitWidth = dm.widthPixels;
        // MATCH_PARENT or any width over the screen becomes the screen width: on a 1080 px screen,
        // 1200 becomes 1080. WRAP_CONTENT (-2) is left as is.
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
                || layoutParams.width > limitWidth) {
            layoutParams.width = limitWidth;
        }
    }

    /**
     * Closes the banner ad view and removes it from the activity's content view.
     *
     * @param activity app current activity context.
     */
    public void close(Activity activity) {
        // Same guards as showBanner, but failures are only logged: no listener callback and no
        // tracking.
        if (!AdManager.isAdEnabled()) {
            GameAdLog.error("GAD_Banner", "Ad switch was closed.");
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            GameAdLog.error("GAD_Banner", "Activity must not be null while close banner.");
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            GameAdLog.error("GAD_Banner", "You must call it in main thread .");
            return;
        }

        AdSlotManager.instance.getBannerAd().closeBanner(activity);

        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // If this view is not a direct child of the content view, removeView leaves it where it
        // is.
        content.removeView(TGBannerView.this);
    }

    /**
     * This should be called when the activity is destroyed, in order to prevent leaking
     * this activity.
     *
     * @param activity app current activity context.
     */
    public void destroy(Activity activity) {
        // Skips the switch, state and thread checks, so it still works while the activity is
        // finishing or being destroyed.
        if (activity != null) {
            AdSlotManager.instance.getBannerAd().destroyBanner(activity);

            ViewGroup content =
                    activity.getWindow().getDecorView().findViewById(android.R.id.content);
            content.removeView(this);
        } else {
            GameAdLog.error("GAD_Banner", "Activity must not be null while close banner.");
        }
    }

    /**
     * Loads a banner ad and shows it in this view.
     */
    public void load(Activity activity, boolean createNewIfExists) {
        showBanner(activity, createNewIfExists);
    }

    /**
     * You can set your custom LayoutParams when you manage ad integration yourself.
     *
     * @param layoutParams the layout params.
     */
    public void load(Activity activity, boolean createNewIfExists, LayoutParams layoutParams) {
        // Kept for this and every later load; the caller's object is the one whose width
        // setAdapterSize may change.
        this.layoutParams = layoutParams;
        load(activity, createNewIfExists);
    }

    /**
     * Obtain the LayoutParams used by the user configuration.
     * This can be useful when you manage ad integration yourself.
     *
     * @return the configured LayoutParams used by user.
     */
    public FrameLayout.LayoutParams getConfigLayoutParamsInfo() {
        return layoutParams;
    }

    /**
     * Call this method to load a banner ad to this BannerView object.
     */
    public void load(Activity activity) {
        showBanner(activity, createdInCode);
    }

    /**
     * Sets the style used for the next banner load.
     *
     * @param style the banner style.
     */
    public void setBannerStyle(int style) {
        this.bannerStyle = style;
    }


    /**
     * A GameAdBannerListener allows you to receive callbacks for certain events related to an
     * ad.  Implementing these callback methods helps you respond to the various events related to
     * the ad.
     *
     * @param listener the sample listener
     */
    public void setListener(final GameAdBannerListener listener) {
        this.listener = listener;
        // Also set on the current shared banner ad; showBanner sets it again on whichever ad it
        // ends up using.
        AdSlotManager.instance.getBannerAd().setBannerListener(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Requests a fresh layout pass when the view becomes visible again.
        if (visibility == VISIBLE) {
            requestLayout();
        }
    }

}
