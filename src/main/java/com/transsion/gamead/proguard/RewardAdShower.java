package com.transsion.gamead.proguard;

import android.app.Activity;

import com.transsion.gamead.GameAdRewardShowListener;

/**
 * Shows a loaded rewarded ad; results arrive through showCallback.
 */
public interface RewardAdShower extends AdInstance {

    /**
     * 显示激励广告
     * @param currentActivity 必须传入适当的 Activity
     * @param showCallback 用于用户回调事件
     */
    void show(Activity currentActivity, GameAdRewardShowListener showCallback);

}
