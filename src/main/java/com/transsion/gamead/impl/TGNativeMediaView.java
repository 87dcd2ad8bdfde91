package com.transsion.gamead.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.hisavana.mediation.ad.TMediaView;
import com.transsion.gamead.R;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.ThreadLocalHolder;

/**
 * A {@link FrameLayout} subclass that holds the native ad media view.
 * Programmatic as well as XML style inflation is supported by this class.
 */
public class TGNativeMediaView extends FrameLayout {

    /**
     * Null when no platform was set or its ordinal is unsupported, until renderMedia adds a view.
     */
    private View mediaView;

    /**
     * Shared by every child added here, so each one fills this container.
     */
    private final FrameLayout.LayoutParams mediaLayoutParams =
            new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

    public TGNativeMediaView(@NonNull Context context) {
        super(context);

        createMediaView();
    }

    public TGNativeMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        createMediaView();
    }

    public TGNativeMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createMediaView();
    }

    /**
     * Create the real ad media view by platform.
     */
    private void createMediaView() {
        AdPlatform adSource = (AdPlatform) ThreadLocalHolder.nativeAdSource.get();
        if (adSource != null) {
            // Ordinal 0 gets a TMediaView and ordinal 1 the Google Mobile Ads MediaView; any other
            // platform leaves this view empty.
            switch (adSource.ordinal()) {
                case 0:
                    TMediaView tMediaView = new TMediaView(getContext());
                    // Every variant uses R.id.native_ad_media, so a lookup by id finds the media
                    // view whatever the platform.
                    tMediaView.setId(R.id.native_ad_media);
                    addView(tMediaView, mediaLayoutParams);
                    mediaView = tMediaView;
                    break;
                case 1:
                    MediaView mediaView = new MediaView(getContext());
                    mediaView.setId(R.id.native_ad_media);
                    addView(mediaView, mediaLayoutParams);
                    this.mediaView = mediaView;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Obtain the real ad media view.
     *
     * @return the real ad media view.
     */
    public View getMediaView() {
        return mediaView;
    }

    /**
     * Render a custom created view to this MediaView object for TopOn platform's ad.
     * Or, render a new ATNativeImageView object for this MediaView object if imageUrl isn't empty.
     *
     * @param customView   user custom ad media view.
     * @param imageUrl     the main image resource url.
     * @return true if a main image view was created from imageUrl.
     */
    public final boolean renderMedia(View customView, String imageUrl) {
        // Earlier children are always removed. With neither input, the view stays empty, mediaView
        // still points to the removed view, and the method returns false.
        removeAllViews();
        // customView takes precedence over imageUrl, and this path returns false even though a
        // view was added.
        if (customView != null) {
            GameAdLog.debug("GAD_Native", "render media view by TopOn.");
            // Make sure no parent layout exists.
            if (customView.getParent() != null) {
                ((ViewGroup)customView.getParent()).removeView(customView);
            }

            customView.setId(R.id.native_ad_media);

            // Safe to add only because any previous parent was detached above; otherwise addView
            // would throw IllegalStateException.
            addView(customView, mediaLayoutParams);
            mediaView = customView;
        } else if (!TextUtils.isEmpty(imageUrl)) {
            GameAdLog.debug("GAD_Native", "render main image view by TopOn.");
            ATNativeImageView atNativeImageView = new ATNativeImageView(getContext());
            atNativeImageView.setImage(imageUrl);
            atNativeImageView.setLayoutParams(mediaLayoutParams);
            atNativeImageView.setId(R.id.native_ad_media);

            addView(atNativeImageView, mediaLayoutParams);
            mediaView = atNativeImageView;
            // True only when an image view was built from imageUrl.
            return true;
        }
        return false;
    }
}
