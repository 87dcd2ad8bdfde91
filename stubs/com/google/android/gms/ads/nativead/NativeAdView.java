/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * The container of a native ad's views. setNativeAd registers the ad: its impression is posted
 * once, the media view gets the placeholder, and taps on the registered asset views (and on this
 * view) report clicks through the ad's AdListener.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Holds the asset views of one native ad. */
public final class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private MediaView mediaView;
    private final View.OnClickListener clicks = v -> {
        if (nativeAd != null) {
            nativeAd.recordClick();
        }
    };

    public NativeAdView(Context context) {
        super(context);
        setOnClickListener(clicks);
    }

    public void setHeadlineView(View view) {
        track(view);
    }

    public void setBodyView(View view) {
        track(view);
    }

    public void setCallToActionView(View view) {
        track(view);
    }

    public void setStarRatingView(View view) {
        track(view);
    }

    public void setIconView(View view) {
        track(view);
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
        track(view);
        if (view != null && nativeAd != null) {
            view.showPlaceholder();
        }
    }

    /** Registers the ad shown in this view (null unregisters). */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (ad == null) {
            return;
        }
        if (mediaView != null) {
            mediaView.showPlaceholder();
        }
        ad.recordImpression();
    }

    /** Taps on an asset view count as clicks on the registered ad. */
    private void track(View view) {
        if (view != null) {
            view.setOnClickListener(clicks);
        }
    }
}
