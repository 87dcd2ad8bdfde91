/*
 * Base class for native ads. load stops when rejectIfLoading returns true. If the ad was already
 * shown, load tears it down first, then stops when reportIfAlreadyLoaded returns true, and
 * otherwise loads with retry count 0. show refuses an ad already shown (code -90) or one
 * rejectIfNotShowable rejects, then stores the activity and config. It then detaches and reuses
 * (or creates) a FrameLayout, lets the subclass render into it, and adds it to the activity's
 * content view. Finally it logs a call-show event with native_type and calls showAd. isReady needs
 * a cached ad that has not been shown.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.R;
import com.transsion.gamead.SdkInstanceHolder;
import com.transsion.gamead.bean.NativeAdConfig;

/**
 * 原生广告抽象类
 * <p>
 * 定义原生广告的流程
 */
public abstract class NativeAdBase extends BaseAdInstance implements NativeAdContract {

    /**
     * Set by NativeAdEventListener on impression. Cleared by a reload in load and by onReset.
     */
    public boolean isShown = false;
    /**
     * Created on the first show and reused by later ones. It is detached from its parent before
     * each show and on reset.
     */
    public FrameLayout adContainer;
    /**
     * Set by show. getNativeType and layoutDesign read it, so calling them before the first show
     * fails on a null config.
     */
    public NativeAdConfig adConfig;

    public NativeAdData adData;

    @Override
    public final void load(Context context, GameAdLoadListener callback) {
        if (rejectIfLoading()) {
            return;
        }
        // Teardown order: release the platform ad, clear the flag, then detach the old container,
        // so the reload starts from an unshown state.
        if (isShown) {
            // 重新加载
            destroyAdImpl();
            isShown = false;
            removeContainer();
        }
        if (reportIfAlreadyLoaded()) {
            return;
        }

        // Retry count is always 0 here; native ads have no automatic reload after close.
        loadWithRetryCount(context, callback, 0);
    }

    @Override
    public final String getAdUnitId(AdPlatform platform) {
        return SdkInstanceHolder.instance.nativeUnitIds.get(platform.id);
    }

    @Override
    public final String getAdTypeKey() {
        return "native";
    }

    @Override
    public final String getLogTag() {
        return "GAD_Native";
    }

    @Override
    public final AdActionEvent getReportInfo() {
        return adData;
    }

    @Override
    public final void onReset() {
        isShown = false;
        removeContainer();
    }

    @Override
    public final void createReportInfo() {
        adData = new NativeAdData(adSource, adUnitId);
        // A ThreadLocal holds the value only for the thread that calls this, so code reading it on
        // another thread gets nothing.
        ThreadLocalHolder.nativeAdSource.set(adSource);
    }

    /**
     * Maps templateType 1 to 1 and 2 to 2, and any other value, including 3 or 0, to 3. It is
     * added as native_type to show and click events.
     */
    public final int getNativeType() {
        final int templateType = adConfig.templateType;
        if (templateType == 1) {
            return 1;
        } else if (templateType == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    public final void removeContainer() {
        if (adContainer != null) {
            // getParent is null when the container is not attached, so a container never added is
            // left alone.
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            if (parent != null) {
                GameAdLog.debug("GAD_Native", "Remove native ad container from parent by " + getAdNetworkName());
                parent.removeView(adContainer);
            }
        }
    }

    @Override
    public final boolean isReady() {
        // Example: an ad is cached and its impression has fired, so isShown is true and isReady
        // returns false until a reload.
        return hasCachedAd() && !isShown;
    }

    @Override
    public final void show(Activity currentActivity, NativeAdConfig nativeAdConfig, GameAdShowListener showCallback) {
        this.showListener = showCallback;
        // A shown native ad must be reloaded first. load tears it down whenever isShown is true.
        if (isShown) {
            final String message = "The native ad has already shown. Please reload.";
            GameAdLog.error("GAD_Native", message);
            if (this.showListener != null) {
                this.showListener.onShowFailed(-90, "The native ad is not ready. You should call load first or wait to loaded.");
            }
            return;
        }
        // 显示广告之前检查环境
        if (rejectIfNotShowable(currentActivity)) {
            return;
        }

        // The context field now points to the activity that shows the ad.
        context = currentActivity;
        adConfig = nativeAdConfig;

        // Detaching first matters: addView in layoutDesign throws IllegalStateException if the
        // container still has a parent.
        removeContainer();
        if (adContainer == null) {
            GameAdLog.debug("GAD_Native", "Create native ad container ");
            adContainer = new FrameLayout(currentActivity);
            adContainer.setId(R.id.native_ad_container);
        }

        // Rendering fills the container before layoutDesign attaches it to the activity.
        renderAd(currentActivity);

        layoutDesign(currentActivity);

        GameAdLog.debug("GAD_Native", "Call show native by " + getAdNetworkName());
        EventBundleBuilder event = adData.callShowEvent();
        int nativeType = getNativeType();
        event.bundle.putInt("native_type", nativeType);
        AnalyticsTracker.logTrigger(event.bundle);

        showAd(currentActivity);
    }

    /**
     * 具体渲染广告的渲染动作由子类实现
     */
    public abstract void renderAd(Activity activity);

    /**
     * templateType 3 makes the container fill the content view. Any other type uses adConfig's
     * pixel size and offsets: x=10, y=20, width=300, height=250 gives a 300x250 box inset 10 from
     * the left and 20 from the top.
     */
    private void layoutDesign(Activity currentActivity) {
        // 容器设定布局
        if (adConfig.templateType == 3) {
            GameAdLog.debug("GAD_Native", "Add full screen native ad container into activity.");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            adContainer.setLayoutParams(layoutParams);
        } else {
            GameAdLog.debug("GAD_Native", "Add native ad container into activity; x:" + adConfig.x + ",y:" + adConfig.y + ",width:" + adConfig.width + ",height:" + adConfig.height);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adConfig.width, adConfig.height);
            layoutParams.leftMargin = adConfig.x;
            layoutParams.topMargin = adConfig.y;
            adContainer.setLayoutParams(layoutParams);
        }

        // android.R.id.content is the activity's content frame, so the ad sits over the app's own
        // layout.
        ViewGroup contentViewGroup = (ViewGroup) currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentViewGroup.addView(adContainer);
    }


}
