/*
 * Runs an app-open ad through the TopOn splash SDK. setLoadListener must come first, because it
 * creates the TopOnAppOpenListener that loadAdImpl passes to a new ATSplashAd, and that listener
 * reports results back to this object. showAd adds a full-size FrameLayout to the activity's
 * content and shows the splash in it. destroyAdImpl detaches the listener and drops both
 * references.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.game.analytics.AnalyticsTracker;

public final class TopOnAppOpenAd extends AppOpenAdBase {
    public ATSplashAd splashAd;
    public TopOnAppOpenListener splashListener;

    @Override
    public final String getAdNetworkName() {
        return "TopOn";
    }

    @Override
    public final boolean hasCachedAd() {
        ATSplashAd aTSplashAd = this.splashAd;
        // Ready means a splash object exists and the SDK reports its ad as ready; before any load
        // this is false.
        return aTSplashAd != null && aTSplashAd.isAdReady();
    }

    @Override
    public final void showAd(Activity activity) {
        GameAdLog.debug("GAD_Open", "Call show open ad by top on.");
        AnalyticsTracker.logTrigger(this.adData.callShowEvent().bundle);
        FrameLayout frameLayout = new FrameLayout(activity);
        // -1 is MATCH_PARENT for width and height, so the new container covers the activity's
        // content.
        activity.addContentView(frameLayout, new ViewGroup.LayoutParams(-1, -1));
        this.splashAd.show(activity, frameLayout);
    }

    @Override
    public final void loadAdImpl() {
        if (!checkContext()) {
            return;
        }
        GameAdLog.debug("GAD_Open", "Call load open ad by top on , ad unit id = " + this.adUnitId);
        AnalyticsTracker.logTrigger(this.adData.callLoadEvent().setType(this.retryCount).bundle);
        (this.splashAd = new ATSplashAd(this.context, this.adUnitId, this.splashListener)).loadAd();
    }

    @Override
    public final void setLoadListener(GameAdLoadListener gameAdLoadListener) {
        this.loadListener = gameAdLoadListener;
        this.splashListener = new TopOnAppOpenListener(this);
    }

    @Override
    public final void destroyAdImpl() {
        ATSplashAd aTSplashAd = this.splashAd;
        if (aTSplashAd != null) {
            aTSplashAd.setAdListener(null);
            this.splashAd = null;
        }
        this.splashListener = null;
    }
}
