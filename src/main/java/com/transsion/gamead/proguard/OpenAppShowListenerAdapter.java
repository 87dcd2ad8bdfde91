/*
 * Adapts an OnOpenAppShowListener to GameAdShowListener. Show, click and close map to onAdShowed,
 * onAdClicked and onAdDismissed, and show failures go to onAdError. Impressions are not forwarded,
 * and a null listener makes every call do nothing.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.OnOpenAppErrorListener;
import com.transsion.gamead.OnOpenAppShowListener;

public final class OpenAppShowListenerAdapter implements GameAdShowListener {

    public final OnOpenAppShowListener listener;

    public OpenAppShowListenerAdapter(OnOpenAppShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onClick() {
        OnOpenAppShowListener showListener = listener;
        if (showListener != null) {
            showListener.onAdClicked();
        }
    }

    @Override
    public void onClose() {
        OnOpenAppShowListener showListener = listener;
        if (showListener != null) {
            showListener.onAdDismissed();
        }
    }

    @Override
    public void onShow() {
        OnOpenAppShowListener showListener = listener;
        if (showListener != null) {
            showListener.onAdShowed();
        }
    }

    @Override
    public void onShowFailed(int error, String errorMsg) {
        // Load and show failures both arrive at onAdError, so the receiver cannot tell them apart
        // by method.
        OnOpenAppErrorListener errorListener = listener;
        if (errorListener != null) {
            errorListener.onAdError(error, errorMsg);
        }
    }
}
