/*
 * Wrapper that passes at most one outcome of a load to the caller, using the shared AtomicBoolean
 * as a one-shot gate. A success sets loadState to 1 only when it wins the gate. A failure sets 2
 * before the gate check, so a failure arriving after a success still changes loadState without
 * reaching the caller.
 */
package com.transsion.gamead;

import com.transsion.gamead.proguard.AdManagerHolder;

import java.util.concurrent.atomic.AtomicBoolean;

// ============================================================================
// 广告加载监听器
// ============================================================================

/**
 * 只回调一次的加载监听器
 */
public final class LoadOnceListener implements GameAdLoadListener {
    public final AtomicBoolean loaded;
    public final GameAdLoadListener listener;

    public LoadOnceListener(AtomicBoolean loaded, GameAdLoadListener listener) {
        this.loaded = loaded;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded() {

        // compareAndSet lets only the first callback through, even when callbacks arrive on
        // different threads.
        if (loaded.compareAndSet(false, true)) {
            AdManager.loadState = 1;
            if (listener != null) listener.onAdLoaded();
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode, String errorMessage) {
        // While an offline ad is held, a failure changes nothing and is dropped, leaving the flag
        // open for a later success.
        if (AdManagerHolder.callbackHandler.cacheManager.hasOfflineAd) return;

        AdManager.loadState = 2;
        if (loaded.compareAndSet(false, true)) {
            if (listener != null)
                listener.onAdFailedToLoad(errorCode, errorMessage);
        }
    }
}
