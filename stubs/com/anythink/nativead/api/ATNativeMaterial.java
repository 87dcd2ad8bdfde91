// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// The assets of a native ad. The stand-in serves no creative, so every asset is absent
// (null) and the star rating is 0.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Assets (texts, images, views) of a loaded native ad.
 */
public class ATNativeMaterial {

    ATNativeMaterial() {
    }

    /**
     * Network-provided media view, or null when the ad has none.
     */
    public View getAdMediaView(Object... params) {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public View getAdLogoView() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescriptionText() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    /**
     * Star rating; never null, 0 when the ad has no rating.
     */
    public Double getStarRating() {
        return 0.0d;
    }
}
