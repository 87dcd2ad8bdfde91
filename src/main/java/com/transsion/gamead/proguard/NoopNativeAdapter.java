package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.bean.NativeAdConfig;

/**
 * Native ad implementation that stands in while no native ad was loaded. load never calls the load
 * listener back, show reports the ad not ready (-90), and isReady is always false.
 */
public final class NoopNativeAdapter implements NativeAdContract {

    @Override
    public void load(Context context, GameAdLoadListener loadListener) {

    }

    @Override
    public void show(Activity container, NativeAdConfig config, GameAdShowListener showListener) {
        if (showListener != null) {
            showListener.onShowFailed(-90, "The native ad is not ready. You should call load first or wait to loaded.");
        }

    }

    @Override
    public void setAdSource(AdPlatform adSource) {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onDestroy() {

    }
}
