/*
 * Loads a reward interstitial, type 4. It runs checkPrecondition as a load and stops if the
 * current reward interstitial is loading or ready. It then obtains an ad for the chosen platform
 * and loads it, or reports -5 when no ad is obtained.
 */
package com.transsion.gamead;

import android.content.Context;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.proguard.AdInstance;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.AdSlotManager;

public final class RewardInterstitialLoader implements AdManagerTask {

    public final Context context;
    public final GameAdLoadListener listener;

    public RewardInterstitialLoader(Context context, GameAdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void execute(AdManager manager) {
        Context context = this.context;
        GameAdLoadListener listener = this.listener;

        GameAdLog.debug("GAD_RewardInterstitial", "User request to load reward interstitial.");
        if (!AdManager.checkPrecondition(context, null, listener, 4, 1)) {
            return;
        }

        AdSlotManager adSlotManager = AdSlotManager.instance;
        if (AdManager.checkLoadState(adSlotManager.getRewardInterstitialAd(), 4, listener)) {
            return;
        }

        AdInstance adInstance;
        // Under MIX the ad always comes from ADMOB, which matches checkPrecondition requiring only
        // an ADMOB unit ID for type 4. Other settings go through generateAdSource.
        if (AdConfigHelper.getAdSource() == AdPlatform.MIX) {
            adInstance = adSlotManager.obtainRewardInterstitialAd(AdPlatform.ADMOB);
        } else {
            adInstance = adSlotManager.obtainRewardInterstitialAd(AdConfigHelper.generateAdSource());
        }

        // A null instance gives the caller -5 with the not-supported message, unlike the native
        // and interstitial loads, which stay silent on a null ad.
        if (adInstance != null) {
            adInstance.load(context, listener);
        } else {
            GameAdLog.error("GAD_RewardInterstitial", "This ad is not support in this source.");
            if (listener != null) {
                listener.onAdFailedToLoad(-5, "This ad is not support in this source.");
            }
        }
    }
}
