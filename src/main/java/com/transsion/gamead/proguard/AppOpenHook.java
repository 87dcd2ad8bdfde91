/*
 * Passes each ad unit id it receives to AdUnitVerifier, labelled with the "appOpen" ad type.
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class AppOpenHook implements MethodCall {

  public final AdUnitVerifier verifier;

  public AppOpenHook(AdUnitVerifier verifier) {
    this.verifier = verifier;
  }

  public void onReceive(String adUnitId) {
    AdUnitVerifier.verifyUnitId(verifier, "appOpen", adUnitId);
  }

}
