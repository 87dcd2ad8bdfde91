/*
 * Hook callback that passes a received interstitial unit id to AdUnitVerifier.verifyUnitId, tagged
 * with the ad type "interstitial".
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class InterstitialMethodCall implements MethodCall {
    public final AdUnitVerifier verifier;

    public InterstitialMethodCall(AdUnitVerifier verifier) {
        this.verifier = verifier;
    }

    public final void onReceive(String unitId) {
        AdUnitVerifier.verifyUnitId(this.verifier, "interstitial", unitId);
    }
}
