// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Callback interface for events of a shown native ad.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/**
 * Receives impression, click and video events of a {@link NativeAd}.
 */
public interface ATNativeEventListener {

    void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo);

    void onAdClicked(ATNativeAdView view, ATAdInfo adInfo);

    void onAdVideoStart(ATNativeAdView view);

    void onAdVideoEnd(ATNativeAdView view);

    void onAdVideoProgress(ATNativeAdView view, int progress);
}
