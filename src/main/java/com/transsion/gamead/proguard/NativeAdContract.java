/*
 * Native ad contract: on top of AdInstance, show takes an activity, a NativeAdConfig and a show
 * listener.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.bean.NativeAdConfig;

public interface NativeAdContract extends AdInstance {
    void show(Activity activity, NativeAdConfig adConfig, GameAdShowListener showListener);
}
