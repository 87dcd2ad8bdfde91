package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdRewardShowListener;

/**
 * Reward adapter that stands in while no reward ad was loaded: load() never calls its listener,
 * show() reports the ad not ready (-90), and it never reports an ad as loaded or loading.
 */
public final class NoOpRewardAdapter implements RewardAdShower {

    @Override
    public void show(Activity activity, GameAdRewardShowListener showListener) {
        if (showListener != null) {
            showListener.onShowFailed(-90, "The reward ad is not ready. You should call load first or wait to loaded.");
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onDestroy() {
        // No Implementation
    }

    @Override
    public void load(Context context, GameAdLoadListener loadListener) {
        // No Implementation
    }

    @Override
    public void setAdSource(AdPlatform platform) {
        // No Implementation
    }

    @Override
    public boolean isLoading() {
        return false;
    }

}
