/*
 * Passes each ad unit id it receives to AdUnitVerifier, labelled with the "native" ad type.
 */
package com.transsion.gamead.proguard;

import top.canyie.pine.hook.MethodCall;

public final class NativeHook implements MethodCall {

  public final AdUnitVerifier verifier;

  public NativeHook(AdUnitVerifier verifier) {
    this.verifier = verifier;
  }

  public void onReceive(String adUnitId) {
    AdUnitVerifier.verifyUnitId(verifier, "native", adUnitId);
  }

}
