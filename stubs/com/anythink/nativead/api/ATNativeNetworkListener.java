// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Callback interface for native ad load results.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/**
 * Receives the load result of an {@link ATNative} request.
 */
public interface ATNativeNetworkListener {

    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
