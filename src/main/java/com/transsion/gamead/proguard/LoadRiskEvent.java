/*
 * Builds a "chestRisk" analytics bundle of event type "loadRisk" for one ad type. It records the
 * current ad source id, a fixed version_type of 2, and the given value and illegalValue strings.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;

public final class LoadRiskEvent extends EventBundleBase {
    /**
     * Load-risk event. adSourceName is always "admob".
     */
    public LoadRiskEvent(String adType, String value, String illegalValue) {
        this.bundle.putString("action", "chestRisk");
        this.bundle.putString("eventType", "loadRisk");
        this.bundle.putString("target", "gamead");
        this.bundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
        this.bundle.putInt("version_type", 2);
        this.bundle.putString("adType", adType);
        this.bundle.putString("adSourceName", "admob");
        this.bundle.putString("value", value);
        this.bundle.putString("illegalValue", illegalValue);
    }
}
