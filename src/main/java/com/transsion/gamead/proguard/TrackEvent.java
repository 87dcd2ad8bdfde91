/*
 * Analytics bundle for gamead actions, with target "gamead" and version_type 2 set at
 * construction. sourceRequest adds the source-request action and result and returns the same
 * event, so calls can be chained.
 */
package com.transsion.gamead.proguard;

import android.text.TextUtils;

/**
 * Gamead action track event.
 */
public final class TrackEvent extends EventBundleBase {

  public TrackEvent() {
    bundle.putString("target", "gamead");
    bundle.putInt("version_type", 2);
  }

  /**
   * Action of source request track.
   */
  public TrackEvent sourceRequest(String result, String model) {
    bundle.putString("action", "source_request");
    bundle.putString("result", result);
    // A null or empty model leaves the source key unset, so a value from an earlier call on the
    // same event stays in place.
    if (!TextUtils.isEmpty(model)) {
      bundle.putString("source", model);
    }
    return this;
  }

}
