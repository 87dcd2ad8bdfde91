package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;

public final class LoadRiskEvent extends EventBundleBase {
    /**
     * Load-risk event: the first argument is the ad type, the second the value and the third the
     * illegal value. adSourceName is always "admob".
     */
    public LoadRiskEvent(String str, String str2, String str3) {
        this.bundle.putString("action", "chestRisk");
        this.bundle.putString("eventType", "loadRisk");
        this.bundle.putString("target", "gamead");
        this.bundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
        this.bundle.putInt("version_type", 2);
        this.bundle.putString("adType", str);
        this.bundle.putString("adSourceName", "admob");
        this.bundle.putString("value", str2);
        this.bundle.putString("illegalValue", str3);
    }
}
