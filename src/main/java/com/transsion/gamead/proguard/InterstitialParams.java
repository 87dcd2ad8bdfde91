/*
 * Builds an interstitial analytics event for the ps source on an unknown platform. The unit id is
 * added as value only when it is non-empty.
 */
package com.transsion.gamead.proguard;

import android.text.TextUtils;

public final class InterstitialParams extends AdActionEvent {

    public InterstitialParams(final String unitId, final String psAdVersion) {
        super(AdPlatform.UNKNOWN);
        bundle.putString("target", "interstitial");
        if(!TextUtils.isEmpty(unitId)) {
            bundle.putString("value", unitId);
        }
        bundle.putInt("version_type", 2);
        bundle.putString("source", "ps");
        bundle.putString("psAdVer", psAdVersion);
    }

}
