// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Native ad loader: load posts success (one TAdNativeInfo) for a non-empty unit id;
// bindNativeView inflates the binder's layout into the view, makes the asset views report
// clicks and posts show then price.
package com.hisavana.mediation.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hisavana.common.bean.TAdNativeInfo;
import com.hisavana.common.interfacz.TAdditionalListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native ads for one ad unit; events go to the request body's listener.
 */
public class TNativeAd extends HsAd {

    private final List<TAdNativeInfo> ads = new ArrayList<>();
    private int adMobPosition;

    public TNativeAd(Context context, String unitId) {
        super(unitId);
    }

    /**
     * Position of the AdMob choices icon in the ad.
     */
    public void setAdMobPosition(int position) {
        this.adMobPosition = position;
    }

    @Override
    void onLoaded() {
        ads.add(new TAdNativeInfo());
    }

    /**
     * True while a loaded, unexpired ad is waiting to be taken.
     */
    @Override
    public boolean hasAd() {
        if (destroyed) {
            return false;
        }
        for (TAdNativeInfo ad : ads) {
            if (!ad.isExpired()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands out the loaded ads (an empty list when none); the caller releases them.
     */
    public List<TAdNativeInfo> getNativeAdInfo() {
        List<TAdNativeInfo> out = new ArrayList<>(ads);
        ads.clear();
        return out;
    }

    /**
     * Inflates the binder's layout into the view and reports the show on the main looper.
     */
    public void bindNativeView(TAdNativeView view, TAdNativeInfo ad, ViewBinder binder) {
        if (view == null || ad == null || binder == null || ad.isExpired()) {
            return;
        }
        view.removeAllViews();
        LayoutInflater.from(view.getContext()).inflate(binder.layoutId, view, true);
        int[] clickIds = {binder.titleId, binder.mediaId, binder.iconId, binder.descriptionId,
                binder.callToActionId, binder.ratingId};
        for (int id : clickIds) {
            View v = id == 0 ? null : view.findViewById(id);
            if (v != null) {
                v.setOnClickListener(clicked -> {
                    TAdditionalListener l = listener();
                    if (!destroyed && !ad.isExpired() && l != null) {
                        l.onClick(ad, info);
                    }
                });
            }
        }
        post(() -> {
            TAdditionalListener l = listener();
            if (destroyed || ad.isExpired() || l == null) {
                return;
            }
            l.onShow(ad, info);
            l.onShowed(info);
        });
    }
}
