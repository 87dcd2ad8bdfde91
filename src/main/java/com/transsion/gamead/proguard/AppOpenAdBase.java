/*
 * Supplies the app-open specifics of BaseAdInstance: type key "appOpen", log tag "GAD_Open", an
 * AppOpenEventBundle for analytics, and the unit id looked up by platform id in appOpenUnitIds.
 * load runs the base-class guards before starting loadWithRetryCount at retry 0. show runs its own
 * guard before calling showAd.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.SdkInstanceHolder;

/**
 * Shared app-open logic. adData holds the analytics event bundle for this placement.
 */
public abstract class AppOpenAdBase extends BaseAdInstance implements AppOpenAdShower {
    public AppOpenEventBundle adData;

    @Override
    public final String getAdTypeKey() {
        return "appOpen";
    }

    @Override
    public final String getLogTag() {
        return "GAD_Open";
    }

    @Override
    public final AdActionEvent getReportInfo() {
        return this.adData;
    }

    @Override
    public final void createReportInfo() {
        // Built from adSource and adUnitId, so it must run after both are set. Until it runs,
        // getReportInfo returns null.
        this.adData = new AppOpenEventBundle(this.adSource, this.adUnitId);
    }

    @Override
    public final void load(Context context, GameAdLoadListener gameAdLoadListener) {
        // A load already in progress, or an ad already loaded, ends the call; only a fresh load
        // starts, at retry count 0.
        if (rejectIfLoading()) {
            return;
        }
        if (reportIfAlreadyLoaded()) {
            return;
        }
        loadWithRetryCount(context, gameAdLoadListener, 0);
    }

    @Override
    public final String getAdUnitId(AdPlatform adPlatform) {
        return SdkInstanceHolder.instance.appOpenUnitIds.get(adPlatform.id);
    }

    @Override
    public final void show(Activity activity, GameAdShowListener gameAdShowListener) {
        this.showListener = gameAdShowListener;
        // A true result from rejectIfNotShowable ends the call before lastShowTime is stamped. Only
        // shows that go ahead update it.
        if (rejectIfNotShowable(activity)) {
            return;
        }
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        showAd(activity);
    }
}
