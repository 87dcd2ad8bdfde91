/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * The banner view the SDK creates; all its work is in BaseAdView.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner ad view. */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
