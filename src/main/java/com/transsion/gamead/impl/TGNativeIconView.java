package com.transsion.gamead.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeImageView;
import com.hisavana.mediation.ad.TIconView;
import com.transsion.gamead.R;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.ThreadLocalHolder;

/**
 * A {@link FrameLayout} subclass that holds the native ad icon view.
 * Programmatic as well as XML style inflation is supported by this class.
 */
public class TGNativeIconView extends FrameLayout {

    /**
     * Null when no platform was set or its ordinal is unsupported, until renderIcon adds a view.
     */
    private View iconView;

    /**
     * Shared by every child added here, so each one fills this container.
     */
    private final FrameLayout.LayoutParams iconLayoutParams =
            new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

    public TGNativeIconView(@NonNull Context context) {
        super(context);

        createIconView();
    }

    public TGNativeIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        createIconView();
    }

    public TGNativeIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createIconView();
    }

    /**
     * Create the real ad icon view by platform.
     */
    private void createIconView() {
        AdPlatform adSource = (AdPlatform) ThreadLocalHolder.nativeAdSource.get();
        if (adSource != null) {
            // Ordinal 0 gets a TIconView and ordinal 1 a plain ImageView; any other platform
            // leaves this view empty.
            switch (adSource.ordinal()) {
                case 0:
                    TIconView tIconView = new TIconView(getContext());
                    // Every variant uses R.id.native_ad_icon, so a lookup by id finds the icon
                    // whatever the platform.
                    tIconView.setId(R.id.native_ad_icon);
                    addView(tIconView, iconLayoutParams);
                    iconView = tIconView;
                    break;
                case 1:
                    ImageView imageView = new ImageView(getContext());
                    imageView.setId(R.id.native_ad_icon);
                    addView(imageView, iconLayoutParams);
                    iconView = imageView;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Obtain the real ad icon view.
     *
     * @return the real ad icon view.
     */
    public View getIconView() {
        return iconView;
    }

    /**
     * Render a custom created view to this IconView object for TopOn platform's ad.
     * Or, render a new ATNativeImageView object for this IconView object if imageUrl isn't empty.
     *
     * @param customView user custom ad icon view.
     * @param imageUrl   the ad icon image resource url.
     */
    public final void renderIcon(View customView, String imageUrl) {
        // Earlier children are always removed. If customView is null and imageUrl is empty, the
        // view stays empty while iconView still points to the removed view.
        removeAllViews();
        // customView takes precedence over imageUrl.
        if (customView != null) {
            GameAdLog.debug("GAD_Native", "render icon view by TopOn.");
            customView.setId(R.id.native_ad_icon);
            // customView must not already have a parent; addView throws IllegalStateException if
            // it does.
            addView(customView, iconLayoutParams);
            iconView = customView;
        } else if (!TextUtils.isEmpty(imageUrl)) {
            GameAdLog.debug("GAD_Native", "render icon image view by TopOn.");
            ATNativeImageView atNativeImageView = new ATNativeImageView(getContext());
            atNativeImageView.setId(R.id.native_ad_icon);
            addView(atNativeImageView, iconLayoutParams);
            atNativeImageView.setImage(imageUrl);
            iconView = atNativeImageView;
        }
    }
}
