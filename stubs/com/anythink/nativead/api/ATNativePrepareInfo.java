// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Holds the views of a self-rendered native ad; NativeAd.prepare reads the click list.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the SDK which views of the rendered layout show which asset, and which are clickable.
 */
public class ATNativePrepareInfo {

    View mainImageView;
    View iconView;
    View titleView;
    View descView;
    View ctaView;
    final List<View> clickViews = new ArrayList<>();

    public ATNativePrepareInfo() {
    }

    public void setMainImageView(View view) {
        mainImageView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setTitleView(View view) {
        titleView = view;
    }

    public void setDescView(View view) {
        descView = view;
    }

    public void setCtaView(View view) {
        ctaView = view;
    }

    /**
     * Views that open the ad when clicked.
     */
    public void setClickViewList(List<View> views) {
        clickViews.clear();
        if (views != null) {
            clickViews.addAll(views);
        }
    }
}
