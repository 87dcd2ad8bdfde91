/*
 * Runnable posted after a native ad is bound. It hides the icon and rating areas when the ad has
 * none, then stretches the template container to the ad view's height if the container is shorter.
 */
package com.transsion.gamead.proguard;

import android.view.View;
import android.view.ViewGroup;

import com.transsion.gamead.R;

public final class NativeHeightFixer implements Runnable {
  public final NativeAdController nativeAdController;

  public NativeHeightFixer(NativeAdController nativeAdController) {
    this.nativeAdController = nativeAdController;
  }

  @Override
  public void run() {
    // Returns early when the controller was destroyed between the post and this run.
    if (nativeAdController.nativeView == null) {
      return;
    }
    ViewGroup container = ((View) nativeAdController.nativeView).findViewById(R.id.container);
    if (container == null || nativeAdController.nativeView == null) {
      return;
    }
    if (nativeAdController.nativeInfo.getIcon() == null) {
      container.findViewById(R.id.icon_container).setVisibility(View.GONE);
    }
    if (nativeAdController.nativeInfo.getRating() == null) {
      container.findViewById(R.id.rating_bar).setVisibility(View.GONE);
    }
    // Check the height is ok
    int expectedHeight = ((View) nativeAdController.nativeView).getHeight();
    int containerHeight = container.getHeight();
    GameAdLog.debug("GAD_Native", "verify native ad height.");
    // Example: ad view 600 px and container 400 px, so the container is set to 600; a container of
    // 600 px or more is left alone.
    if (containerHeight < expectedHeight) {
      GameAdLog.debug("GAD_Native", "Update height by hs."
          + " expectedHeight : " + expectedHeight
          + ", containerHeight : " + containerHeight);
      ViewGroup.LayoutParams lp = container.getLayoutParams();
      lp.height = expectedHeight;
      container.setLayoutParams(lp);
    }
  }
}
