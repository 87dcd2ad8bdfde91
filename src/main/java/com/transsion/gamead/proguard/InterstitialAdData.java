/*
 * Event data for interstitial ads: it tags the inherited bundle with target "interstitial" and the
 * given value.
 */
package com.transsion.gamead.proguard;

public final class InterstitialAdData extends AdActionEvent {

  public InterstitialAdData(AdPlatform platform, String value) {
    super(platform);
    bundle.putString("target", "interstitial");
    bundle.putString("value", value);
  }

}
