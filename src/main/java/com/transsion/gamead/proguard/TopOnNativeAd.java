/*
 * Loads a TopOn native ad and renders it into the base class's adContainer. setLoadListener
 * creates the ATNative loader with a TopOnNativeLoadListener, so it must run before loadAdImpl,
 * which sets local extras and requests an ad. hasCachedAd asks that loader whether an ad is ready.
 * renderAd puts one ATNativeAdView into the container. showAd, which needs that view, takes the
 * loaded NativeAd, inflates a template chosen by templateType, fills it from the ad material and
 * registers clickable views with the SDK. destroyAdImpl releases the ad, the loader's listeners
 * and the view.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.R;
import com.transsion.gamead.impl.TGNativeIconView;
import com.transsion.gamead.impl.TGNativeLogoView;
import com.transsion.gamead.impl.TGNativeMediaView;

import java.util.ArrayList;
import java.util.HashMap;

public final class TopOnNativeAd extends NativeAdBase {
    /**
     * Created in setLoadListener and nulled in destroyAdImpl. loadAdImpl and showAd use it
     * directly, so setLoadListener must have run since the last destroy.
     */
    public ATNative adLoader;
    public NativeAd nativeAd;
    /**
     * Container view created once by renderAd and reused across shows until destroyAdImpl.
     */
    public ATNativeAdView adView;

    @Override
    public final String getAdNetworkName() {
        return "TopOn";
    }

    @Override
    public final boolean hasCachedAd() {
        ATNative aTNative = this.adLoader;
        return aTNative != null && aTNative.checkAdStatus().isReady();
    }

    @Override
    public final void loadAdImpl() {
        if (!checkContext()) {
            return;
        }
        GameAdLog.debug("GAD_Native", "Call load native ad by TopOn, the ad unit = " + this.adUnitId);
        HashMap hashMap = new HashMap();
        // The extras map is rebuilt and set on the loader on every load, with ad_choices_placement
        // fixed at 0.
        hashMap.put("ad_choices_placement", 0);
        this.adLoader.setLocalExtra(hashMap);
        this.adLoader.makeAdRequest();
    }

    @Override
    public final void setLoadListener(GameAdLoadListener gameAdLoadListener) {
        this.loadListener = gameAdLoadListener;
        Context context = this.context;
        String str = this.adUnitId;
        TopOnNativeLoadListener topOnNativeLoadListener = new TopOnNativeLoadListener(this);
        this.adLoader = new ATNative(context, str, topOnNativeLoadListener);
    }

    @Override
    public final void destroyAdImpl() {
        GameAdLog.debug("GAD_Native", "On native destroy by TopOn");
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destory();
            this.nativeAd = null;
        }
        ATNative aTNative = this.adLoader;
        if (aTNative != null) {
            aTNative.setAdListener(null);
            this.adLoader.setAdSourceStatusListener(null);
            this.adLoader.setAdMultipleLoadedListener(null);
            this.adLoader = null;
        }
        ATNativeAdView aTNativeAdView = this.adView;
        if (aTNativeAdView != null) {
            aTNativeAdView.removeAllViews();
            this.adView = null;
        }
    }

    @Override
    public final void renderAd(Activity activity) {
        // Only the first render adds the view. Later calls keep the existing ATNativeAdView, so
        // adContainer is cleared just once.
        if (this.adView == null) {
            GameAdLog.debug("GAD_Native", "Create and add third native ad view to ad container by TopOn");
            ATNativeAdView aTNativeAdView = new ATNativeAdView(activity);
            this.adView = aTNativeAdView;
            aTNativeAdView.setId(R.id.native_ad);
            this.adContainer.removeAllViews();
            this.adContainer.addView(this.adView);
        }
    }

    @Override
    public final void showAd(Activity activity) {
        // The previous ad is destroyed before the loader's next ad replaces it, so at most one
        // NativeAd is held at a time.
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            GameAdLog.error("GAD_Native", "Destroy old native ad.avoid memory leak.");
            nativeAd.destory();
        }
        this.nativeAd = this.adLoader.getNativeAd();
        this.nativeAd.setNativeEventListener(new NativeAdEventListener(this));
        GameAdLog.debug("GAD_Native", "The native ad is express by TopOn : " + this.nativeAd.isNativeExpress());
        ArrayList arrayList = new ArrayList();
        ATNativePrepareInfo aTNativePrepareInfo = new ATNativePrepareInfo();
        View view = null;
        if (this.context == null) {
            GameAdLog.error("GAD_Native", "Create template layout failed. Context is null!");
        } else {
            LayoutInflater from = LayoutInflater.from(this.context);
            int i = this.adConfig.templateType;
            GameAdLog.debug("GAD_Native", "Create template layout. The templateType is : " + i);
            // templateType 1, and any value other than 1, 2 or 3, maps to the top-image layout; 2
            // gives the left-image layout and 3 the full-screen one. For example, templateType 0
            // inflates game_ad_template_top_image_bottom_text.
            if (i == 1) {
                i = R.layout.game_ad_template_top_image_bottom_text;
            } else if (i == 2) {
                i = R.layout.game_ad_template_left_image_right_text;
            } else if (i == 3) {
                i = R.layout.game_ad_template_full_screen;
            } else {
                i = R.layout.game_ad_template_top_image_bottom_text;
            }
            // Inflated with a throwaway FrameLayout as parent and attachToRoot false, so layout
            // params are resolved but the view is attached only by addView below.
            view = from.inflate(i, new FrameLayout(this.context), false);
        }
        // Old content is removed first, so each show holds only the newly inflated template.
        this.adView.removeAllViews();
        this.adView.addView(view);
        TextView textView = (TextView) view.findViewById(R.id.headline);
        TextView textView2 = (TextView) view.findViewById(R.id.secondary);
        Button button = (Button) view.findViewById(R.id.cta);
        TGNativeMediaView tGNativeMediaView = (TGNativeMediaView) view.findViewById(R.id.media_container);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        TGNativeIconView tGNativeIconView = (TGNativeIconView) view.findViewById(R.id.icon_container);
        TGNativeLogoView tGNativeLogoView = (TGNativeLogoView) view.findViewById(R.id.logo_container);
        ATNativeMaterial adMaterial = this.nativeAd.getAdMaterial();
        // The media view always joins the clickable list, but it is set as the SDK's main image
        // view only when renderMedia returns true.
        if (tGNativeMediaView.renderMedia(adMaterial.getAdMediaView(tGNativeMediaView), adMaterial.getMainImageUrl())) {
            aTNativePrepareInfo.setMainImageView(tGNativeMediaView.getMediaView());
        }
        arrayList.add(tGNativeMediaView.getMediaView());
        View adIconView = adMaterial.getAdIconView();
        String iconImageUrl = adMaterial.getIconImageUrl();
        // The icon is hidden (8 is GONE) only when there is neither an icon view nor an icon URL.
        // Otherwise it is shown, rendered and made clickable.
        if (adIconView == null && iconImageUrl == null) {
            tGNativeIconView.setVisibility(8);
        } else {
            tGNativeIconView.setVisibility(0);
            tGNativeIconView.renderIcon(adIconView, iconImageUrl);
            aTNativePrepareInfo.setIconView(tGNativeIconView.getIconView());
            arrayList.add(tGNativeIconView.getIconView());
        }
        tGNativeLogoView.renderLogo(adMaterial.getAdLogoView(), adMaterial.getAdChoiceIconUrl(), adMaterial.getAdLogo());
        // Title, description and call-to-action are each bound and made clickable only when the
        // material has non-empty text; otherwise the view is left as inflated.
        if (!TextUtils.isEmpty(adMaterial.getTitle())) {
            textView.setText(adMaterial.getTitle());
            aTNativePrepareInfo.setTitleView(textView);
            arrayList.add(textView);
        }
        if (!TextUtils.isEmpty(adMaterial.getDescriptionText())) {
            textView2.setText(adMaterial.getDescriptionText());
            aTNativePrepareInfo.setDescView(textView2);
            arrayList.add(textView2);
        }
        if (!TextUtils.isEmpty(adMaterial.getCallToActionText())) {
            button.setText(adMaterial.getCallToActionText());
            aTNativePrepareInfo.setCtaView(button);
            arrayList.add(button);
        }
        // A rating of 0 or below hides the bar. A rating of 4.5 shows the bar with 4.5 stars and
        // makes it clickable.
        if (adMaterial.getStarRating().doubleValue() > 0.0d) {
            ratingBar.setVisibility(0);
            ratingBar.setRating(adMaterial.getStarRating().floatValue());
            arrayList.add(ratingBar);
        } else {
            ratingBar.setVisibility(8);
        }
        // prepare is the last step: it runs after the click list and all views are set on the
        // prepare info and the template has been rendered into the container.
        aTNativePrepareInfo.setClickViewList(arrayList);
        this.nativeAd.renderAdContainer(this.adView, view);
        this.nativeAd.prepare(this.adView, aTNativePrepareInfo);
    }
}
