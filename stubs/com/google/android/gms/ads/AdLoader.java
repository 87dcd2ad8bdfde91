/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Loads native ads: each load goes through StandInNetwork (Pine "native" hook, request check);
 * success posts OnNativeAdLoadedListener.onNativeAdLoaded with a new NativeAd whose events go to
 * the AdListener, failure posts AdListener.onAdFailedToLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import top.canyie.pine.GameIdSafeManager;

/** Loads native ads for one ad unit. */
public final class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        nativeAdLoadedListener = builder.nativeAdLoadedListener;
        adListener = builder.adListener;
    }

    /** Loads one native ad; the result is posted to the main looper. */
    public void loadAd(AdRequest request) {
        StandInNetwork.load(context, GameIdSafeManager.NATIVE, adUnitId, info -> {
            if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adListener, info) {
                });
            }
        }, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    /** Builds an AdLoader. */
    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /** Accepts the options; the stand-in ads carry no AdChoices mark, so none apply. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
