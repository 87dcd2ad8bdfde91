/*
 * Native-ad event listener tied to one TopOnNativeAd. An impression logs a show event with result
 * 1, the network firm id as the ad source when info is given, and native_type. It then marks the
 * owner as shown and calls onAdImpression. A click stamps the risk checker's last show time, logs
 * a click event with native_type and calls onClick. The video callbacks do nothing.
 */
package com.transsion.gamead.proguard;

import android.os.SystemClock;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdShowListener;

/**
 * TopOn 平台自渲染单广告事件监听实现
 *
 */

public final class NativeAdEventListener implements ATNativeEventListener {

    public final TopOnNativeAd owner;

    public NativeAdEventListener(TopOnNativeAd topOnNativeAd) {
        this.owner = topOnNativeAd;
    }

    @Override
    public final void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
        // 广告展示
        GameAdLog.debug("GAD_Native", "On native ad impression by TopOn");
        EventBundleBuilder event;
        if (entity != null) {
            // The numeric network firm id is sent as a string ad source id; with no ad info the
            // source is left out.
            event = owner.adData.showEvent().setResult(1).setAdSourceId(String.valueOf(entity.getNetworkFirmId()));
        } else {
            event = owner.adData.showEvent().setResult(1);
        }
        // getNativeType reads the owner's adConfig, which NativeAdBase.show sets before showAd.
        int nativeType = owner.getNativeType();
        event.bundle.putInt("native_type", nativeType);
        AnalyticsTracker.logTrigger(event.bundle);
        // Once this is set, isReady is false and the next load destroys the ad and reloads it.
        owner.isShown = true;
        GameAdShowListener listener = owner.showListener;
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public final void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        // 广告点击
        GameAdLog.warn("GAD_Native", "On click native ad by TopOn");
        // A click overwrites the show time kept by the risk checker.
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        EventBundleBuilder event = owner.adData.clickEvent();
        int nativeType = owner.getNativeType();
        event.bundle.putInt("native_type", nativeType);
        AnalyticsTracker.logTrigger(event.bundle);
        // The listener is the one stored by the latest show call and may be null.
        GameAdShowListener listener = owner.showListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Video start, end and progress log nothing and reach no listener.
     */
    @Override
    public final void onAdVideoStart(ATNativeAdView view) {
        // 视频播放
    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView view) {
        // 播放完成
    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView view, int progress) {
        // 视频进度
    }
}
