/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * A served native ad: the stand-in server's content (a short headline and body, "Install",
 * a rating and a solid-colour icon). Its impression and clicks, recorded by NativeAdView, go to
 * the AdListener of the AdLoader that loaded it; destroy() stops them.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInNetwork;

/** A native ad, made by AdLoader. */
public abstract class NativeAd {
    private final AdListener adListener;
    private final ResponseInfo responseInfo;
    private final Image icon = new Image(new ColorDrawable(StandInNetwork.AD_COLOUR));
    private boolean impressed;
    private boolean destroyed;

    /** Made by AdLoader (protected only because AdLoader is in another package). */
    protected NativeAd(AdListener adListener, ResponseInfo responseInfo) {
        this.adListener = adListener;
        this.responseInfo = responseInfo;
    }

    public String getHeadline() {
        return "Stand-in Game";
    }

    public String getBody() {
        return "A plain ad from the stand-in ad network.";
    }

    public String getCallToAction() {
        return "Install";
    }

    /** The app's rating out of 5. */
    public Double getStarRating() {
        return 4.5;
    }

    public Image getIcon() {
        return icon;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Stops this ad's callbacks. */
    public void destroy() {
        destroyed = true;
    }

    /** Posts onAdImpression, once per ad. */
    void recordImpression() {
        if (impressed || destroyed) {
            return;
        }
        impressed = true;
        StandInNetwork.post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdImpression();
            }
        });
    }

    /** A tap on the ad: onAdClicked, onAdOpened, then (posted, the user came back) onAdClosed. */
    void recordClick() {
        if (destroyed || adListener == null) {
            return;
        }
        adListener.onAdClicked();
        adListener.onAdOpened();
        StandInNetwork.post(() -> {
            if (!destroyed) {
                adListener.onAdClosed();
            }
        });
    }

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An image asset of a native ad. */
    public static final class Image {
        private final Drawable drawable;

        private Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
