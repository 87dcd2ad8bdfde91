/*
 * An AppOpenAdShower that does nothing. It never reports ready or loading, and load, show,
 * setAdSource and onDestroy ignore their arguments, so a listener passed to load or show is never
 * called.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;

public final class NoOpAdController implements AppOpenAdShower {

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public void setAdSource(AdPlatform adPlatform) {
    // no-op
  }

  @Override
  public void load(Context context, GameAdLoadListener listener) {
    // no-op
  }

  @Override
  public boolean isLoading() {
    return false;
  }

  @Override
  public void show(Activity activity, GameAdShowListener listener) {
    // no-op
  }

  @Override
  public void onDestroy() {
    // no-op
  }

}
