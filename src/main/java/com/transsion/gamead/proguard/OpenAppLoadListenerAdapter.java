/*
 * Adapts an OnOpenAppLoadListener to the generic GameAdLoadListener. Success is passed on, and
 * failures go through its error callback. A null listener makes both calls do nothing.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.OnOpenAppErrorListener;
import com.transsion.gamead.OnOpenAppLoadListener;

public final class OpenAppLoadListenerAdapter implements GameAdLoadListener {

    public final OnOpenAppLoadListener listener;

    public OpenAppLoadListenerAdapter(OnOpenAppLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(int error, String errorMsg) {
        // This assignment compiles because the load listener type is also an
        // OnOpenAppErrorListener.
        OnOpenAppErrorListener errorListener = listener;
        if (errorListener != null) {
            errorListener.onAdError(error, errorMsg);
        }
    }

    @Override
    public void onAdLoaded() {
        OnOpenAppLoadListener loadListener = listener;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
}
