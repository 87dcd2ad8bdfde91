package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.bean.NativeAdConfig;

/**
 * Native ad implementation that ignores all calls. load never calls the load listener back, and
 * isReady4 is always false.
 */
public final class NoopNativeAdapter implements NativeAdContract {

    @Override
    public void load(Context context, GameAdLoadListener loadListener) {

    }

    @Override
    public void show(Activity container, NativeAdConfig config, GameAdShowListener showListener) {

    }

    @Override
    public void setAdSource(AdPlatform adSource) {

    }

    @Override
    public boolean isReady4() {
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
