/*
 * Loads and shows Hisavana native ads inside a container through one TNativeAd. setLoadListener
 * creates the TNativeAd, and renderAd puts a single TAdNativeView in the container. loadAdImpl
 * requests an ad with a NativeAdListener attached. showAd binds the first cached ad into a
 * template chosen by adConfig.templateType, then posts a height fix. destroyAdImpl releases the
 * info and the view and drops the TNativeAd, so setLoadListener must run again before the next
 * load or show.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.view.View;

import com.hisavana.common.bean.TAdNativeInfo;
import com.hisavana.common.bean.TAdRequestBody;
import com.hisavana.mediation.ad.TAdNativeView;
import com.hisavana.mediation.ad.TNativeAd;
import com.hisavana.mediation.ad.ViewBinder;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.R;

import java.util.List;

import com.google.gson.Gson;

public final class NativeAdController extends NativeAdBase {

  /**
   * Gson instance used to serialize SDK info objects into JSON.
   */
  public final Gson infoSerializer = new Gson();

  public TAdNativeInfo nativeInfo;
  public TNativeAd nativeAd;
  public TAdNativeView nativeView;

  @Override
  public void setLoadListener(GameAdLoadListener listener) {
    loadListener = listener;
    // Each call builds a new TNativeAd for the current context and ad unit id, and the later load
    // and show calls use that instance.
    nativeAd = new TNativeAd(context, adUnitId);
  }

  @Override
  public void showAd(Activity activity) {
    List<TAdNativeInfo> ads = nativeAd.getNativeAdInfo();
    // With nothing cached, the show listener gets code 3 "no ad" and reset() runs before
    // returning.
    if (ads == null || ads.isEmpty()) {
      if (showListener != null) {
        showListener.onShowFailed(3, "no ad");
      }
      reset();
      return;
    }
    // The ad shown before is released before the first entry of the new list replaces it.
    if (nativeInfo != null) {
      GameAdLog.error("GAD_Native", "Destroy old native ad.avoid memory leak.");
      nativeInfo.release();
    }
    nativeInfo = ads.get(0);
    // An expired ad fails with code -90 and reset() runs, so no stale ad gets bound.
    if (nativeInfo.isExpired()) {
      GameAdLog.error("GAD_Native", "The native ad is expired.");
      if (showListener != null) {
        showListener.onShowFailed(-90, "Native ad is not ready, you should call load first or wait to loaded.");
      }
      reset();
      return;
    }
    int templateType = adConfig.templateType;
    GameAdLog.debug("GAD_Native", "Create template layout. The templateType is : " + templateType);
    int layoutId;
    // templateType 2 selects left image with right text, and 3 selects full screen. Both 1 and any
    // other value, for example 0 or 7, fall back to top image with bottom text.
    switch (templateType) {
      case 2:
        layoutId = R.layout.game_ad_template_left_image_right_text;
        break;
      case 3:
        layoutId = R.layout.game_ad_template_full_screen;
        break;
      case 1:
      default:
        layoutId = R.layout.game_ad_template_top_image_bottom_text;
        break;
    }
    // These ids map the template's views to the title, AdChoices, media, icon, description,
    // call-to-action and rating slots the SDK fills.
    ViewBinder viewBinder = new ViewBinder.Builder(layoutId)
        .titleId(R.id.headline)
        .adChoicesView(R.id.native_ad_logo)
        .mediaId(R.id.native_ad_media)
        .iconId(R.id.native_ad_icon)
        .descriptionId(R.id.secondary)
        .callToActionId(R.id.cta)
        .ratingId(R.id.rating_bar)
        .contextMode(0)
        .build();
    // showAd binds into nativeView, so renderAd must have created it first. The posted
    // NativeHeightFixer runs from the view's message queue after this returns, once the bound
    // layout can be measured.
    nativeAd.bindNativeView(nativeView, nativeInfo, viewBinder);
    ((View) nativeView).post(new NativeHeightFixer(this));
  }

  @Override
  public void renderAd(Activity activity) {
    // The view is created only once, so the container is cleared and filled only on the first
    // render and later calls reuse it.
    if (nativeView == null) {
      GameAdLog.debug("GAD_Native", "Create and add third native ad view to ad container by hs");
      nativeView = new TAdNativeView(activity);
      ((View) nativeView).setId(R.id.native_ad);
      adContainer.removeAllViews();
      adContainer.addView(nativeView);
    }
  }

  @Override
  public String getAdNetworkName() {
    return "hs";
  }

  @Override
  public boolean hasCachedAd() {
    // Returns false before setLoadListener and after destroyAdImpl, because nativeAd is null then.
    return nativeAd != null && nativeAd.hasAd();
  }

  @Override
  public void loadAdImpl() {
    // Loading is skipped entirely when checkContext fails.
    if (!checkContext()) {
      return;
    }
    GameAdLog.debug("GAD_Native", "Call load native ad by hs, the ad unit = " + adUnitId);
    TAdRequestBody requestBody = new TAdRequestBody.AdRequestBodyBuild()
        .setAdditionalListener(new NativeAdListener(this))
        .build();
    nativeAd.setRequestBody(requestBody);
    nativeAd.setAdMobPosition(0);
    nativeAd.loadAd();
  }

  @Override
  public void destroyAdImpl() {
    GameAdLog.debug("GAD_Native", "On native destroy by hs");
    if (nativeInfo != null) {
      nativeInfo.release();
      nativeInfo = null;
    }
    if (nativeView != null) {
      nativeView.release();
      nativeView = null;
    }
    nativeAd = null;
  }

}
