/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * An ad request. The stand-in network serves every request the same way, so network extras
 * (e.g. the collapsible-banner bundle) are accepted and not used.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

/** A request for one ad. */
public final class AdRequest {
    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static final class Builder {
        public Builder() {
        }

        /** Accepts extras for the given adapter class; the stand-in network ignores them. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
