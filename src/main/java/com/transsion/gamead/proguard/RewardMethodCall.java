package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

/**
 * Passes each received unit id to AdUnitVerifier, tagged with the "reward" ad type.
 */
public final class RewardMethodCall implements MethodCall {
    public final AdUnitVerifier adController;

    public RewardMethodCall(AdUnitVerifier adController) {
        this.adController = adController;
    }

    public final void onReceive(String unitId) {
        AdUnitVerifier.verifyUnitId(this.adController, "reward", unitId);
    }
}
