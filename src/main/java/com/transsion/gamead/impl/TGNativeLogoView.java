package com.transsion.gamead.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeImageView;
import com.hisavana.mediation.ad.TAdChoicesView;
import com.transsion.gamead.R;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.ThreadLocalHolder;

/**
 * A {@link FrameLayout} subclass that holds the native ad logo view.
 * Programmatic as well as XML style inflation is supported by this class.
 */
public class TGNativeLogoView extends FrameLayout {

    /**
     * Null unless the platform is HS or renderLogo has added a view.
     */
    private View logoView;

    /**
     * Shared by every child added here, so each one fills this container.
     */
    private final FrameLayout.LayoutParams logoLayoutParams =
            new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

    public TGNativeLogoView(@NonNull Context context) {
        super(context);

        createLogoView();
    }

    public TGNativeLogoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        createLogoView();
    }

    public TGNativeLogoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createLogoView();
    }

    /**
     * Create the real ad logo view by platform.
     */
    private void createLogoView() {
        AdPlatform adSource = (AdPlatform) ThreadLocalHolder.nativeAdSource.get();
        if (adSource != null) {
            // Only HS gets an inner logo (a TAdChoicesView); every other platform leaves this view
            // empty.
            switch (adSource) {
                case HS:
                    TAdChoicesView tAdChoicesView = new TAdChoicesView(getContext());
                    // The fixed id lets callers find the logo by R.id.native_ad_logo on any
                    // platform.
                    tAdChoicesView.setId(R.id.native_ad_logo);
                    addView(tAdChoicesView, logoLayoutParams);
                    logoView = tAdChoicesView;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Obtain the real ad logo view.
     *
     * @return the real ad logo view.
     */
    public View getLogoView() {
        return logoView;
    }

    /**
     * Render a custom created view to this Logo view object for TopOn platform's ad logo.
     * Or, render a new ATNativeImageView object for this Logo view object if logoUrl
     * isn't empty or logoBitmap isn't null.
     *
     * @param customView   user custom ad Logo view.
     * @param logoUrl      the ad logo image resource url.
     * @param logoBitmap   the ad logo bitmap resource.
     */
    public final void renderLogo(View customView, String logoUrl, Bitmap logoBitmap) {
        // Earlier children are always removed. With no custom view, no URL and no bitmap, the view
        // stays empty and logoView still points to the removed view.
        removeAllViews();
        // Precedence is customView, then logoUrl, then logoBitmap.
        if (customView != null) {
            GameAdLog.debug("GAD_Native", "render logo view by TopOn.");
            customView.setId(R.id.native_ad_logo);
            // customView must not already have a parent; addView throws IllegalStateException if
            // it does.
            addView(customView, logoLayoutParams);
            logoView = customView;
        } else {
            // Built before the inputs are checked, but added only when a URL or bitmap is present.
            ATNativeImageView atNativeImageView = new ATNativeImageView(getContext());
            atNativeImageView.setId(R.id.native_ad_logo);

            if (!TextUtils.isEmpty(logoUrl)) {
                GameAdLog.debug("GAD_Native", "render logo image view with url by TopOn.");
                addView(atNativeImageView, logoLayoutParams);
                atNativeImageView.setImage(logoUrl);
                logoView = atNativeImageView;
            } else if (logoBitmap != null){
                GameAdLog.debug("GAD_Native", "render logo image view with bitmap by TopOn.");
                addView(atNativeImageView, logoLayoutParams);
                atNativeImageView.setImageBitmap(logoBitmap);
                logoView = atNativeImageView;
            }
        }
    }
}
