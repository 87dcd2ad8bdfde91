/*
 * Used by AdManager.loadAd to wrap the caller's listener, which may be null. A failure sets
 * loadState to 2 unless its code is -50, the code checkLoadState uses for an ad still loading,
 * which leaves loadState unchanged.
 */
package com.transsion.gamead;

/**
 * 转发监听器 - 加载状态由 onAdLoaded/onAdFailedToLoad 回调维护
 * Passes every callback through unchanged. A success records loadState 1.
 */
public final class ForwardingLoadListener implements GameAdLoadListener {
    public final GameAdLoadListener delegate;

    public ForwardingLoadListener(GameAdLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAdLoaded() {

        AdManager.loadState = 1;
        if (delegate != null) delegate.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode, String errorMessage) {

        if (errorCode != -50) {
            AdManager.loadState = 2;
        }
        if (delegate != null) delegate.onAdFailedToLoad(errorCode, errorMessage);
    }
}
