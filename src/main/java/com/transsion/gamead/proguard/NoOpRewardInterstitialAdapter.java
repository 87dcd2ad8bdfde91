/*
 * Reward interstitial contract that does nothing: load() and show() never call their listeners,
 * and it always reports not ready and not loading.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdRewardShowListener;

public final class NoOpRewardInterstitialAdapter implements RewardShowApi {

    /**
     * show() gives no onShowFailed callback, so a caller waiting on the listener gets no reply.
     */
    @Override
    public void show(Activity activity, GameAdRewardShowListener showListener) {
        // No Implementation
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
