/*
 * Runs once the banner container can be measured. It sizes the TopOn banner view to the
 * container's width, wires the load listener, adds the view and starts the load. If the container
 * or the view is missing, it reports error -140 to the load listener and marks the banner failed
 * instead.
 */
package com.transsion.gamead.proguard;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdLoadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Topon android banner view pre draw callback
 */
public final class BannerPreDrawListener implements Runnable {

    public final TopOnBannerAd owner;

    public BannerPreDrawListener(TopOnBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameAdLog.debug("GAD_Banner", "On get banner view pre draw by topOn.");
        // Either missing object stops the load: the load listener gets -140, loadState becomes
        // STATE_FAILED, and nothing is added or loaded.
        if (owner.bannerContainer == null || owner.topOnBannerView == null) {
            GameAdLog.error("GAD_Banner", "The banner container object is null by topOn.");
            GameAdLoadListener loadListener = owner.loadListener;
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-140, "The banner container object is null.");
            }
            owner.loadState = BaseAdInstance.STATE_FAILED;
            return;
        }
        GameAdLog.debug("GAD_Banner", "Config bannerView size and layout config by topOn.");
        // This uses the container's last measure pass, so it is 0 if the container has not been
        // measured yet.
        int adWidth = owner.bannerContainer.getMeasuredWidth();
        //banner width
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("ad_width", adWidth);
        localExtra.put("key_width", adWidth);
        owner.topOnBannerView.setLocalExtra(localExtra);
        // The listener is set before loadAd so that load results reach TopOnBannerListener, which
        // gets back to the banner through this runnable's owner field.
        owner.topOnBannerView.setBannerAdListener(new TopOnBannerListener(this));
        owner.bannerContainer.addView(owner.topOnBannerView);
        owner.topOnBannerView.loadAd();
        AnalyticsTracker.logTrigger(owner.bannerInfo.callLoadEvent().bundle);
    }
}
