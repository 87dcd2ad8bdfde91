/*
 * Runnable that does the AdMob part of a banner load. It sizes the owner's adView as an anchored
 * adaptive banner, attaches it to the container, builds the request and starts loading. Load and
 * paid-event callbacks go to listeners that reach the owner through this task. A finishing or null
 * activity, or a missing container or adView, ends the attempt with a listener error instead.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.transsion.game.analytics.AnalyticsTracker;

import java.util.UUID;

public final class BannerLoadTask implements Runnable {
    public final AdmobBannerAd owner;
    public final Activity activity;
    /**
     * 0 asks for a normal banner, 1 for a collapsible banner at the top, and any other value for
     * one at the bottom.
     */
    public final int collapsiblePosition;

    public BannerLoadTask(AdmobBannerAd obj, Activity activity, int collapsiblePosition) {
        this.owner = obj;
        this.activity = activity;
        this.collapsiblePosition = collapsiblePosition;
    }

    @Override
    public void run() {
        GameAdLog.debug("GAD_Banner", "On get banner view pre draw by admob.");
        if (activity != null && !activity.isFinishing()) {
            if (owner.bannerContainer != null && owner.adView != null) {
                GameAdLog.debug("GAD_Banner", "Config adview size and layout config by admob.");
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                float density = metrics.density;
                // Falls back to the screen width while the container has not been laid out yet.
                int width = owner.bannerContainer.getWidth();
                // The width is turned from pixels into dp. For example, a 1080 px container at
                // density 2.75 gives 392 dp.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                        (int) ((width == 0 ? metrics.widthPixels : width) / density));
                owner.adView.setAdSize(adSize);
                ViewGroup.LayoutParams adViewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                owner.adView.setLayoutParams(adViewLp);
                // The adView is in the container before loadAd is called.
                owner.bannerContainer.addView(owner.adView);

                AdRequest request;
                if (collapsiblePosition != 0) {
                    Bundle extras = new Bundle();
                    if (collapsiblePosition == 1) {
                        extras.putString("collapsible", "top");
                    } else {
                        extras.putString("collapsible", "bottom");
                    }
                    // Each collapsible request gets a new random request id.
                    extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                    request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    request = new AdRequest.Builder().build();
                }

                owner.adView.setAdListener(new AdMobBannerListener(BannerLoadTask.this));
                GameAdLog.debug("GAD_Banner", "Call load banner by admob.");
                AnalyticsTracker.logTrigger(owner.bannerInfo.callLoadEvent().bundle);
                owner.adView.loadAd(request);
                // Set after loadAd is called; the listener gets this task so it can read the
                // owner's ids.
                owner.adView.setOnPaidEventListener(new BannerPaidEventListener(this));
            } else {
                GameAdLog.error("GAD_Banner", "The banner container object is null by admob.");
                if (owner.loadListener != null) {
                    owner.loadListener.onAdFailedToLoad(-140, "The banner container object is null.");
                }
                // Only this branch marks the owner failed; the finishing-activity branch leaves
                // loadState unchanged.
                owner.loadState = BaseAdInstance.STATE_FAILED;
            }
        } else {
            GameAdLog.error("GAD_Banner", "Activity is finish by admob.");
            if (owner.loadListener != null) {
                owner.loadListener.onAdFailedToLoad(-30, "Param must be not null.");
            }
        }
    }

}
