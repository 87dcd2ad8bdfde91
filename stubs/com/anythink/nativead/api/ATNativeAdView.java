// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// A plain FrameLayout that hosts a rendered native ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container view for a native ad.
 */
public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
