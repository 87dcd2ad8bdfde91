/*
 * Passes each ad unit id it receives to AdUnitVerifier, labelled with the "rewardInterstitial" ad
 * type.
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class RewardInterstitialHook implements MethodCall {

  public final AdUnitVerifier verifier;

  public RewardInterstitialHook(AdUnitVerifier verifier) {
    this.verifier = verifier;
  }

  public void onReceive(String adUnitId) {
    AdUnitVerifier.verifyUnitId(verifier, "rewardInterstitial", adUnitId);
  }

}
