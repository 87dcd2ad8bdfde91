/*
 * Hook callback that passes a received reward unit id to AdUnitVerifier.verifyUnitId, tagged with
 * the ad type "reward".
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class RewardMethodCall implements MethodCall {
    public final AdUnitVerifier verifier;

    public RewardMethodCall(AdUnitVerifier verifier) {
        this.verifier = verifier;
    }

    public final void onReceive(String unitId) {
        AdUnitVerifier.verifyUnitId(this.verifier, "reward", unitId);
    }
}
