/*
 * Analytics bundle for an AdMob ad-value event. The constructor fills fixed fields plus the
 * target, the ad unit id and the current ad source type. putValueDetails adds the paid amount and
 * where it came from.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;

public final class AdValueEvent extends EventBundleBase {

    public AdValueEvent(String target, String adUnitId) {
        bundle.putString("target", target);
        bundle.putInt("version_type", 2);
        bundle.putString("action", "adValue");
        bundle.putString("value", adUnitId);
        bundle.putString("source", "admob");
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
    }

    public void putValueDetails(String currencyCode, long valueMicros, int precisionType, String responseId, String adSource) {
        bundle.putString("currencyCode", currencyCode);
        // The amount is in micros, millionths of the currency unit: 1500 micros is 0.0015.
        bundle.putLong("valueMicros", valueMicros);
        bundle.putInt("precisionType", precisionType);
        bundle.putString("responseId", responseId);
        bundle.putString("adSourceId", adSource);
    }
}
