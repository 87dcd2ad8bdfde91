/*
 * Analytics bundle for a showRisk event on an activity. It carries the current ad source type and
 * the interval in milliseconds since the last recorded show or click; ShowIntervalTask sends 99999
 * when none was recorded.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;

public final class ChestRiskEvent extends EventBundleBase {

    public ChestRiskEvent(String activityName, long showIntervalTms) {
        bundle.putString("action", "chestRisk");
        bundle.putString("eventType", "showRisk");
        bundle.putString("target", "gamead");
        bundle.putString("activityName", activityName);
        bundle.putInt("adSourceType", AdConfigHelper.getAdSource().id);
        bundle.putInt("version_type", 2);
        bundle.putLong("showInterval", showIntervalTms);
    }
}
