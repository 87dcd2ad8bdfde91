/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * The banner view. A load goes through StandInNetwork (Pine "banner" hook, request check); on
 * success it shows one plain child (solid colour, the word "Ad") sized to the AdSize, then posts
 * onAdLoaded, then onAdImpression and the paid event. A click on the view or its child reports
 * onAdClicked, onAdOpened, then (posted) onAdClosed. destroy() stops callbacks and removes the child.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import top.canyie.pine.GameIdSafeManager;

/** A view that loads and shows banner ads; see AdView. */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    BaseAdView(Context context) {
        super(context);
        setOnClickListener(v -> onClick());
    }

    public void setAdUnitId(String adUnitId) {
        // The real SDK lets the ad unit id be set only once and throws an IllegalStateException on
        // a second call, while this stub simply replaces it.
        this.adUnitId = adUnitId;
    }

    /** The size set with setAdSize, or null. */
    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        // The real SDK lets the ad size be set only once and throws an IllegalStateException on a
        // second call, while this stub simply replaces it.
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** The response of the last successful load, or null. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Loads a banner; a missing ad size fails like a missing unit id (code 1). */
    public void loadAd(AdRequest request) {
        GameIdSafeManager.onAdmobLoad(GameIdSafeManager.BANNER, adUnitId);
        LoadAdError checked = StandInNetwork.checkRequest(getContext(), adUnitId);
        // The real SDK throws an IllegalStateException from loadAd when the ad size or the ad unit
        // id is unset; this stub reports a missing size as a load failure with code 1 instead.
        LoadAdError error = checked == null && adSize == null
                ? new LoadAdError(1, "Invalid request: the ad size is not set.") : checked;
        StandInNetwork.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            showCreative();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            StandInNetwork.post(() -> {
                if (destroyed) {
                    return;
                }
                if (adListener != null) {
                    adListener.onAdImpression();
                }
                StandInNetwork.reportPaid(onPaidEventListener);
            });
        });
    }

    /** Stops all callbacks and removes the shown banner. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    /** Replaces the shown banner by a new one, sized to the ad size (dp to px). */
    private void showCreative() {
        responseInfo = new ResponseInfo();
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView creative = StandInNetwork.label(getContext(), "Ad", StandInNetwork.AD_COLOUR);
        creative.setOnClickListener(v -> onClick());
        addView(creative, new LayoutParams(Math.round(adSize.getWidth() * density),
                Math.round(adSize.getHeight() * density)));
    }

    /** A click on a shown banner: the user opens the ad and comes back. */
    private void onClick() {
        if (destroyed || adListener == null || getChildCount() == 0) {
            return;
        }
        adListener.onAdClicked();
        adListener.onAdOpened();
        StandInNetwork.post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
