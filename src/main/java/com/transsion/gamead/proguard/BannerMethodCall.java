/*
 * Hook callback that passes a received banner unit id to AdUnitVerifier.verifyUnitId, tagged with
 * the ad type "banner".
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class BannerMethodCall implements MethodCall {
    public final AdUnitVerifier verifier;

    public BannerMethodCall(AdUnitVerifier verifier) {
        this.verifier = verifier;
    }

    public final void onReceive(String unitId) {
        AdUnitVerifier.verifyUnitId(this.verifier, "banner", unitId);
    }
}
