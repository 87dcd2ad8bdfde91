/*
 * Builds analytics event bundles for the ad-source lifecycle on top of the bundle inherited from
 * EventBundleBase. Each constructor fills the same target and version_type keys and then one
 * action: adSourceStart, adSourceInit with its timing and result, or initComplete. The
 * initComplete form also reads the configured ad platform and increments a counter persisted in
 * EncryptSP, so each construction of that form changes stored state.
 */
package com.transsion.gamead.proguard;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamecore.util.EncryptSP;

public final class AdSourceBundle extends EventBundleBase {
    public AdSourceBundle(int adSourceType) {
        this.bundle.putString("target", "gamead");
        this.bundle.putInt("version_type", 2);
        this.bundle.putString("action", "adSourceStart");
        this.bundle.putInt("adSourceType", adSourceType);
    }

    /**
     * Records one ad-source initialization attempt; the timing, attempt count and result are
     * passed through unchanged.
     */
    public AdSourceBundle(long consume, int adSourceType, int initTimes, int result) {
        this.bundle.putString("target", "gamead");
        this.bundle.putInt("version_type", 2);
        this.bundle.putString("action", "adSourceInit");
        this.bundle.putLong("consume", consume);
        this.bundle.putInt("initTimes", initTimes);
        this.bundle.putInt("adSourceType", adSourceType);
        this.bundle.putInt("result", result);
    }

    public AdSourceBundle(long consume, int firstLaunch, boolean initResult, long adSourceConsumeTime) {
        this.bundle.putString("target", "gamead");
        this.bundle.putInt("version_type", 2);
        this.bundle.putString("action", "initComplete");
        this.bundle.putInt("firstLaunch", firstLaunch);
        this.bundle.putLong("consume", consume);
        // The stored init_time counter is incremented on every construction and the new value is
        // reported, so the first construction with nothing stored reports 1.
        int initTime = EncryptSP.getInt("init_time", 0) + 1;
        EncryptSP.putInt("init_time", initTime);
        this.bundle.putInt("initCompleteTime", initTime);
        this.bundle.putLong("adSourceConsumeTime", adSourceConsumeTime);
        // SDK time is the total minus the ad source's share; for example consume 1200 and
        // adSourceConsumeTime 800 give 400.
        this.bundle.putLong("sdkConsumeTime", consume - adSourceConsumeTime);

        AdPlatform adPlatform = AdConfigHelper.getAdSource();
        // For TOPON the reported initResult is forced to true whatever value was passed in.
        if (adPlatform == AdPlatform.TOPON) {
            this.bundle.putBoolean("initResult", true);
        } else {
            this.bundle.putBoolean("initResult", initResult);
        }
        this.bundle.putInt("adSourceType", adPlatform.id);
        // Falls back to -401 when no preload_hs value has been stored.
        this.bundle.putInt("preloadHsState", EncryptSP.getInt("preload_hs", -401));
        this.bundle.putInt("configFrom", 3);
    }
}
