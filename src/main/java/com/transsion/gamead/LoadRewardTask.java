/*
 * Loads a reward ad as an AdManagerTask. Once the precondition and load-state checks pass, it asks
 * AdConfigHelper for an AdPlatform. It then either reuses the ad the reward slot already holds for
 * that platform, or creates a platform-specific reward ad and stores it in the slot. Finally it
 * starts loading that ad with the caller's context and listener.
 */
package com.transsion.gamead;

import android.content.Context;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.proguard.AdInstance;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.AdMobRewardAd;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.AdSlotHolder;
import com.transsion.gamead.proguard.BaseAdInstance;
import com.transsion.gamead.proguard.HsRewardAdapter;
import com.transsion.gamead.proguard.AdSlotManager;
import com.transsion.gamead.proguard.RewardAdBase;
import com.transsion.gamead.proguard.RewardAdShower;
import com.transsion.gamead.proguard.TopOnRewardAd;

public final class LoadRewardTask implements AdManagerTask {

    public final Context context;
    public final GameAdLoadListener listener;

    @Override
    public final void execute(AdManager adManager) {
        Context ctx = context;
        GameAdLoadListener loadListener = listener;
        GameAdLog.debug("GAD_Reward", "User request to load reward.");
        RewardAdBase ad = null;
        // When checkPrecondition returns false the task stops here and creates nothing; the
        // listener is handed to the check as well.
        if (AdManager.checkPrecondition(ctx, null, loadListener, 2, 1)) {
            AdSlotManager adSlotManager = AdSlotManager.instance;
            // Continues only when checkLoadState returns false for the reward ad the slot manager
            // currently reports.
            if (!AdManager.checkLoadState(adSlotManager.getRewardAd(), 2, loadListener)){
                AdInstance adInstance;
                AdPlatform adPlatform = AdConfigHelper.generateAdSource();
                GameAdLog.debug("GAD_Reward", "Get reward ad with adSource : " + adPlatform);
                if (adSlotManager.rewardAdSlot.matchesSlot(adPlatform)) {
                    GameAdLog.debug("GAD_Interstitial", "Reuse existing reward adInstance.");
                    AdSlotHolder slot = adSlotManager.rewardAdSlot;
                    BaseAdInstance reused;
                    // Reads the slot's ad while holding the slot's monitor.
                    synchronized (slot) {
                        reused = slot.ad;
                    }
                    adInstance = (RewardAdShower) reused;
                } else {
                    // Ordinal 0 builds HsRewardAdapter, 1 builds AdMobRewardAd and 2 builds
                    // TopOnRewardAd. Any other ordinal leaves ad null, so the slot keeps its old
                    // ad and platform, and that ad is the one loaded below.
                    int ordinal = adPlatform.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                GameAdLog.debug("GAD_Reward", "Create reward ad impl by top on.");
                                ad = new TopOnRewardAd();
                            }
                        } else {
                            GameAdLog.debug("GAD_Reward", "Create reward ad impl by admob.");
                            ad = new AdMobRewardAd();
                        }
                    } else {
                        GameAdLog.debug("GAD_Reward", "Create reward ad impl by hs.");
                        ad = new HsRewardAdapter();
                    }
                    if (ad != null) {
                        adSlotManager.rewardAdSlot.updateAd(ad, adPlatform);
                    }
                    adInstance = (RewardAdShower) adSlotManager.rewardAdSlot.getAd();
                }

                // A null instance, such as an empty slot after an unmapped platform, is skipped
                // without calling the listener.
                if (adInstance != null) {
                    adInstance.load(ctx, loadListener);
                }
            }
        }
    }

    public LoadRewardTask(Context context, GameAdLoadListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }
}
