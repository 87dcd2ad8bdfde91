/*
 * AdMob implementation of NativeAdBase. loadAdImpl checks the context and runs
 * AdMobNativeLoadTask, whose listener stores the result in nativeAd. renderAd then places one
 * NativeAdView in the container, and showAd inflates the configured template, fills its views from
 * the ad and binds them. destroyAdImpl releases the ad and drops the view, so the next render
 * builds a fresh one. showAd needs both a loaded ad and a rendered view, otherwise it throws
 * NullPointerException.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.transsion.gamead.R;
import com.transsion.gamead.impl.TGNativeIconView;
import com.transsion.gamead.impl.TGNativeMediaView;

/**
 * AdMob native ad. It loads through AdMobNativeLoadTask and shows the configured template, filled
 * from the ad, in a NativeAdView.
 */
public final class NativeAdSlot extends NativeAdBase {

    /**
     * Set by NativeAdLoadedListener; null while no ad is held.
     */
    public NativeAd nativeAd;
    /**
     * Created by renderAd and reused by every showAd until destroyAdImpl clears it.
     */
    public NativeAdView nativeAdView;

    /**
     * "" when the ad or its response info is missing.
     */
    public static String getResponseId(NativeAd nativeAd) {
        // Handles a null ad as well as null response info; both give "".
        ResponseInfo responseInfo = nativeAd == null ? null : nativeAd.getResponseInfo();
        return responseInfo == null ? "" : responseInfo.getResponseId();
    }

    @Override
    public String getAdNetworkName() {
        return "admob";
    }

    @Override
    public boolean hasCachedAd() {
        // True from a successful load until destroyAdImpl, whether or not the ad has been shown.
        return nativeAd != null;
    }

    @Override
    public void loadAdImpl() {
        // Without a usable context the load stops here, before any AdMob request is made.
        if (!checkContext()) {
            return;
        }
        GameAdLog.debug("GAD_Native", "Call load native ad by admob, the ad unit = " + adUnitId);
        // run is called directly, so the request starts on the calling thread.
        new AdMobNativeLoadTask(this).run();
    }

    @Override
    public void destroyAdImpl() {
        GameAdLog.debug("GAD_Native", "On native destroy by admob");
        // The AdMob ad is destroyed before the reference is dropped, so its resources are released
        // rather than left to garbage collection.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // Cleared so the next renderAd creates a new view instead of reusing one bound to the
        // destroyed ad.
        nativeAdView = null;
    }

    @Override
    public void renderAd(Activity activity) {
        // The view is created once per ad and added to the emptied container.
        if (nativeAdView == null) {
            GameAdLog.debug("GAD_Native", "Create and add third native ad view to ad container by admob");
            nativeAdView = new NativeAdView(activity);
            nativeAdView.setId(R.id.native_ad);
            adContainer.removeAllViews();
            adContainer.addView(nativeAdView);
        }
    }

    @Override
    public void showAd(Activity activity) {
        int layoutId;
        // For example, templateType 2 picks the left-image layout, 3 the full-screen one, and 1 or
        // any other value the top-image layout.
        switch (adConfig.templateType) {
            case 2:
                layoutId = R.layout.game_ad_template_left_image_right_text;
                break;
            case 3:
                layoutId = R.layout.game_ad_template_full_screen;
                break;
            default:
                layoutId = R.layout.game_ad_template_top_image_bottom_text;
                break;
        }
        GameAdLog.debug("GAD_Native", "Create template layout. The templateType is : " + adConfig.templateType);
        // Inflated against nativeAdView for its layout params but not attached, so the old
        // template is removed first and only one template remains inside.
        View view = LayoutInflater.from(activity).inflate(layoutId, nativeAdView, false);
        nativeAdView.removeAllViews();
        nativeAdView.addView(view);

        TextView headline = view.findViewById(R.id.headline);
        // Each asset view gets its content and is registered with the NativeAdView, so the SDK
        // knows which view shows which asset.
        headline.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView(headline);
        TextView secondary = view.findViewById(R.id.secondary);
        secondary.setText(nativeAd.getBody());
        nativeAdView.setBodyView(secondary);
        Button cta = view.findViewById(R.id.cta);
        cta.setText(nativeAd.getCallToAction());
        nativeAdView.setCallToActionView(cta);
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        Double rating = nativeAd.getStarRating();
        // Slots for assets the ad lacks are hidden rather than shown empty.
        if (rating == null) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setRating(rating.floatValue());
            // The view is registered only when a rating exists; a missing rating leaves the view
            // both hidden and unregistered.
            nativeAdView.setStarRatingView(ratingBar);
        }
        TGNativeIconView iconContainer = view.findViewById(R.id.icon_container);
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            iconContainer.setVisibility(View.GONE);
        } else {
            // getIconView's result is cast, so the template's icon container must supply an
            // ImageView.
            ImageView iconView = (ImageView) iconContainer.getIconView();
            iconView.setImageDrawable(icon.getDrawable());
            nativeAdView.setIconView(iconView);
        }
        TGNativeMediaView mediaContainer = view.findViewById(R.id.media_container);
        // The media view is always set, even when the ad carries no media.
        nativeAdView.setMediaView((MediaView) mediaContainer.getMediaView());
        // setNativeAd comes last, after every asset view is registered, so the ad is bound to the
        // complete set of views.
        nativeAdView.setNativeAd(nativeAd);
    }
}
