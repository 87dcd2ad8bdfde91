/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * A rewarded ad: a full-screen ad that grants RewardItem.DEFAULT_REWARD.
 * Loads go through StandInNetwork (Pine hook, request check, result posted to the main
 * looper); show puts the stand-in full-screen overlay on the activity (see StandInNetwork).
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInFullScreenAd;
import com.google.android.gms.ads.StandInNetwork;

import top.canyie.pine.GameIdSafeManager;

/** A loaded rewarded ad; it can be shown once. */
public final class RewardedAd extends StandInFullScreenAd {

    private RewardedAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    /** Loads an ad; the result reaches the callback on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandInNetwork.load(context, GameIdSafeManager.REWARD, adUnitId,
                info -> callback.onAdLoaded(new RewardedAd(info)), callback::onAdFailedToLoad);
    }

    /** Shows the ad over the activity, then grants the default reward. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        showOver(activity, rewardListener);
    }
}
