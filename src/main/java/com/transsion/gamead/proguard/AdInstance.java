package com.transsion.gamead.proguard;

import android.content.Context;

import com.transsion.gamead.GameAdLoadListener;

/**
 * isReady reports whether a cached ad can be shown right now.
 */
public interface AdInstance {

    void load(Context context, GameAdLoadListener loadListener);

    void setAdSource(AdPlatform adSource);

    boolean isReady();

    boolean isLoading();

    void onDestroy();
}
