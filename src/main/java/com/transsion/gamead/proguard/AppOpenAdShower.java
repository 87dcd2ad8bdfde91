package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdShowListener;

/**
 * Shows a loaded app-open ad; results arrive through showCallback.
 */
public interface AppOpenAdShower extends AdInstance {

    /**
     * 显示全屏广告
     * @param currentActivity 必须传入适当的 Activity
     * @param showCallback 用于用户回调事件
     */
    void show(Activity currentActivity, GameAdShowListener showCallback);

}
