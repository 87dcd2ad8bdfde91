/*
 * Runs checkPrecondition as a load of type 5 and stops if the current native ad is loading or
 * ready. It then picks a platform and either reuses the slot's ad when it matches that platform,
 * or builds a new implementation for it and stores that in the slot before loading.
 */
package com.transsion.gamead;

import android.content.Context;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.proguard.AdInstance;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.AdSlotHolder;
import com.transsion.gamead.proguard.BaseAdInstance;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.AdSlotManager;
import com.transsion.gamead.proguard.NativeAdBase;
import com.transsion.gamead.proguard.NativeAdContract;
import com.transsion.gamead.proguard.NativeAdController;
import com.transsion.gamead.proguard.NativeAdSlot;
import com.transsion.gamead.proguard.TopOnNativeAd;

/**
 * Load task for native ads (type 5). The native instance is kept in
 * AdSlotManager.nativeAdSlot.
 */
public final class NativeAdLoader implements AdManagerTask {

    public final Context context;
    public final GameAdLoadListener listener;

    public NativeAdLoader(Context context, GameAdLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void execute(AdManager manager) {
        Context context = this.context;
        GameAdLoadListener listener = this.listener;

        GameAdLog.debug("GAD_Native", "User request to load native.");
        if (!AdManager.checkPrecondition(context, null, listener, 5, 1)) {
            return;
        }

        AdSlotManager adSlotManager = AdSlotManager.instance;
        if (AdManager.checkLoadState(adSlotManager.getNativeAd(), 5, listener)) {
            return;
        }

        AdPlatform adSource = AdConfigHelper.generateAdSource();
        GameAdLog.debug("GAD_Native", "Get native ad with adSource : " + adSource);

        AdInstance nativeAd;
        // matchesSlot decides reuse. The slot's ad is then read while holding the slot's monitor
        // and cast to NativeAdContract.
        if (adSlotManager.nativeAdSlot.matchesSlot(adSource)) {
            GameAdLog.debug("GAD_Interstitial", "Reuse existing native adInstance.");
            AdSlotHolder slot = adSlotManager.nativeAdSlot;
            BaseAdInstance current;
            synchronized (slot) {
                current = slot.ad;
            }
            nativeAd = (NativeAdContract) current;
        } else {
            NativeAdBase adImpl = null;
            // Ordinals 0, 1 and 2 create the hs, admob and top on implementations. Any other
            // platform leaves adImpl null, so the slot is not updated and nativeAd is whatever
            // getAd returns.
            switch (adSource.ordinal()) {
                case 0:
                    GameAdLog.debug("GAD_Native", "Create native ad impl by hs.");
                    adImpl = new NativeAdController();
                    break;
                case 1:
                    GameAdLog.debug("GAD_Native", "Create native ad impl by admob.");
                    adImpl = new NativeAdSlot();
                    break;
                case 2:
                    GameAdLog.debug("GAD_Native", "Create native ad impl by top on.");
                    adImpl = new TopOnNativeAd();
                    break;
            }
            if (adImpl != null) {
                adSlotManager.nativeAdSlot.updateAd(adImpl, adSource);
            }
            nativeAd = (NativeAdContract) adSlotManager.nativeAdSlot.getAd();
        }

        // A null ad ends the call with no callback to the listener.
        if (nativeAd != null) {
            nativeAd.load(context, listener);
        }
    }
}
