/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * What the interstitial, rewarded, rewarded interstitial and app open ads share: the response
 * info of their load, their two listeners, and one show of the stand-in overlay.
 * Public only because the format subpackages extend it.
 */
package com.google.android.gms.ads;

import android.app.Activity;

/** A loaded full-screen ad; it can be shown once. */
public abstract class StandInFullScreenAd {
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInFullScreenAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** Shows the overlay on the activity; a reward listener, when given, is paid the default reward. */
    protected void showOver(Activity activity, OnUserEarnedRewardListener rewardListener) {
        shown |= StandInNetwork.showFullScreen(activity, shown,
                () -> fullScreenContentCallback, () -> onPaidEventListener, rewardListener);
    }
}
