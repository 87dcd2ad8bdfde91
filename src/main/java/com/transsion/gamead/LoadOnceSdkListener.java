package com.transsion.gamead;

import com.transsion.gamead.proguard.AdManagerHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Same once-only rule as LoadOnceListener. loadAd uses it when the network is not connected.
 */
public final class LoadOnceSdkListener implements GameAdLoadListener {
    public final AtomicBoolean loaded;
    public final GameAdLoadListener listener;

    public LoadOnceSdkListener(AtomicBoolean loaded, GameAdLoadListener listener) {
        this.loaded = loaded;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded() {
        if (loaded.compareAndSet(false, true)) {
            AdManager.loadState = 1;
            if (listener != null) listener.onAdLoaded();
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode, String errorMessage) {
        // While an offline ad is held, a failure leaves loadState and the flag unchanged, so a
        // later success can still report.
        if (AdManagerHolder.callbackHandler.cacheManager.hasOfflineAd) return;
        AdManager.loadState = 2;
        if (loaded.compareAndSet(false, true)) {
            if (listener != null) listener.onAdFailedToLoad(errorCode, errorMessage);
        }
    }
}
