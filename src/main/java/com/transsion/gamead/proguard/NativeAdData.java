/*
 * Event data for native ads: it tags the inherited bundle with target "native" and the given
 * value.
 */
package com.transsion.gamead.proguard;

public final class NativeAdData extends AdActionEvent {

  public NativeAdData(AdPlatform platform, String value) {
    super(platform);
    bundle.putString("target", "native");
    bundle.putString("value", value);
  }

}
