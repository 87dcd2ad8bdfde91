/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Entry point: initialize reports one READY adapter on the main looper; keeps the one request
 * configuration.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Starts the stand-in ad network and holds its request configuration. */
public final class MobileAds {
    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** Posts the listener call, with the status of the one (AdMob) adapter: READY. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            StandInNetwork.post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // A null configuration is silently ignored here, whereas the real SDK rejects it with an
        // exception.
        if (configuration != null) {
            requestConfiguration = configuration;
        }
    }
}
