/*
 * Supplies the reward-ad specifics of BaseAdInstance: type key "reward", log tag "GAD_Reward", a
 * RewardEvent for analytics, and the unit id looked up by platform id in rewardUnitIds. load runs
 * the base-class guards before starting loadWithRetryCount at retry 0. show runs its own guard
 * before calling showAd.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.SdkInstanceHolder;

/**
 * Shared reward-ad logic. adData holds the RewardEvent analytics bundle for this placement.
 */
public abstract class RewardAdBase extends BaseAdInstance implements RewardAdShower {
    public RewardEvent adData;

    @Override
    public final String getAdTypeKey() {
        return "reward";
    }

    @Override
    public final String getLogTag() {
        return "GAD_Reward";
    }

    @Override
    public final AdActionEvent getReportInfo() {
        return this.adData;
    }

    @Override
    public final void createReportInfo() {
        // Built from adSource and adUnitId, so it must run after both are set. Until it runs,
        // getReportInfo returns null.
        this.adData = new RewardEvent(this.adSource, this.adUnitId);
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
        return SdkInstanceHolder.instance.rewardUnitIds.get(adPlatform.id);
    }

    @Override
    public final void show(Activity activity, GameAdRewardShowListener gameAdRewardShowListener) {
        this.showListener = gameAdRewardShowListener;
        // A true result from rejectIfNotShowable ends the call before lastShowTime is stamped. Only
        // shows that go ahead update it.
        if (rejectIfNotShowable(activity)) {
            return;
        }
        RiskCheckHolder.INSTANCE.lastShowTime = SystemClock.elapsedRealtime();
        showAd(activity);
    }
}
