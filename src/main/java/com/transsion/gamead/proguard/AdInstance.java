package com.transsion.gamead.proguard;

import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;

/**
 * isReady4 reports whether a cached ad can be shown right now.
 */
public interface AdInstance {

    void load(Context context, GameAdLoadListener loadListener);

    void setAdSource(AdPlatform adSource);

    boolean isReady4();

    boolean isLoading();

    void onDestroy();
}
