/*
 * Full-screen ad contract that does nothing: load() and show() never call their listeners, and it
 * always reports not ready, not loading and not showing.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;

public final class NoOpInterstitialAdapter implements FullScreenAdContract {

    /**
     * Unlike the no-op reward adapter, show() here sends no failure to the listener, so the caller
     * gets no reply.
     */
    @Override
    public void show(Activity activity, final GameAdShowListener showListener) {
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
    public boolean isShowing() {
        return false;
    }

    @Override
    public void load(Context context, final GameAdLoadListener loadListener) {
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
