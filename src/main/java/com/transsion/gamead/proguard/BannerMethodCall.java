package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

/**
 * Passes each received unit id to AdUnitVerifier, tagged with the "banner" ad type.
 */
public final class BannerMethodCall implements MethodCall {
    public final AdUnitVerifier adController;

    public BannerMethodCall(AdUnitVerifier adController) {
        this.adController = adController;
    }

    public final void onReceive(String unitId) {
        AdUnitVerifier.verifyUnitId(this.adController, "banner", unitId);
    }
}
