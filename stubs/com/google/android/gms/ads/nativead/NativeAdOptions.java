/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Options of native ad loads. The stand-in ads carry no AdChoices mark, so the placement is not used.
 */
package com.google.android.gms.ads.nativead;

/** Options for native ads. */
public final class NativeAdOptions {
    /** AdChoices mark in the top left corner. */
    public static final int ADCHOICES_TOP_LEFT = 0;

    private NativeAdOptions() {
    }

    /** Builds NativeAdOptions. */
    public static final class Builder {
        public Builder() {
        }

        /** Accepts a placement; the stand-in ads draw no AdChoices mark. */
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
