/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * The media area of a native ad: empty until NativeAdView registers an ad, then a plain
 * solid-colour placeholder.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.StandInNetwork;

/** Shows a native ad's main media. */
public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /** Shows the placeholder media. */
    void showPlaceholder() {
        removeAllViews();
        View media = new View(getContext());
        media.setBackgroundColor(StandInNetwork.AD_COLOUR);
        addView(media, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
