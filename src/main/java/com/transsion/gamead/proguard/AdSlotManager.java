/*
 * Keeps the current ad instance of each format in its own AdSlotHolder and hands it out. The
 * obtain methods use the requested AdPlatform to decide whether to reuse the held instance or to
 * build and store a new implementation, and they may return null. The get methods only read the
 * held instance and fall back to a NoopAdapters field, so they never return null. Each read locks
 * only its one holder, so formats never block each other. A slot must hold only its own format's
 * type, because every read casts to that type.
 */
package com.transsion.gamead.proguard;

/**
 * Process-wide singleton with one holder per ad format. Each holder's current ad is read under
 * that holder's monitor.
 */
public final class AdSlotManager {

    /**
     * Built eagerly, so every holder exists before any caller reads it.
     */
    public static final AdSlotManager instance = new AdSlotManager();

    /**
     * One AdSlotHolder per format; each holder is also the lock that reads of its ad synchronize
     * on.
     */
    public final AdSlotHolder openAppAdSlot = new AdSlotHolder();
    public final AdSlotHolder interstitialAdSlot = new AdSlotHolder();
    public final AdSlotHolder rewardAdSlot = new AdSlotHolder();
    public final AdSlotHolder bannerAdSlot = new AdSlotHolder();
    public final AdSlotHolder nativeAdSlot = new AdSlotHolder();
    public final AdSlotHolder rewardInterstitialAdSlot = new AdSlotHolder();

    /**
     * Returns the interstitial for adSource, creating and storing a new one only when the slot
     * does not already match. Can return null if nothing was ever stored.
     */
    public FullScreenAdContract obtainInterstitialAd(AdPlatform adSource) {
        FullScreenAdContract adInstance;
        GameAdLog.debug("GAD_Interstitial", "Get interstitial ad with adSource : " + adSource);
        // With the same source as stored, the very same instance is reused, so whatever state it
        // holds carries over between calls.
        if (interstitialAdSlot.matchesSlot(adSource)) {
            GameAdLog.debug("GAD_Interstitial", "Reuse existing interstitial adInstance.");
            AdSlotHolder slot = interstitialAdSlot;
            BaseAdInstance current;
            // The read holds the holder's monitor, like every other read of slot.ad in this class.
            synchronized (slot) {
                current = slot.ad;
            }
            // The cast requires the interstitial slot to hold only FullScreenAdContract instances;
            // any other type throws ClassCastException here.
            adInstance = (FullScreenAdContract) current;
        } else {
            InterstitialAdBase newInstance = null;
            // The cases follow AdPlatform's declaration order, so reordering the enum changes
            // which implementation is built. Any other ordinal builds nothing.
            switch (adSource.ordinal()) {
                case 0:
                    GameAdLog.debug("GAD_Interstitial", "Create interstitial ad impl by hs.");
                    newInstance = new HsInterstitialAd();
                    break;
                case 1:
                    GameAdLog.debug("GAD_Interstitial", "Create interstitial ad impl by admob.");
                    newInstance = new AdMobInterstitialAd();
                    break;
                case 2:
                    GameAdLog.debug("GAD_Interstitial", "Create interstitial ad impl by top on.");
                    newInstance = new TopOnInterstitialAd();
                    break;
            }
            // When no implementation exists for adSource, the slot keeps its previous ad, and that
            // ad is returned below.
            if (newInstance != null) {
                // Stores the new instance together with adSource, so the next call with the same
                // source takes the reuse branch above.
                interstitialAdSlot.updateAd(newInstance, adSource);
            }
            // The value is read back through getAd instead of returning newInstance. When nothing
            // was built, this returns the previous ad, or null for a slot never filled. For
            // example, ordinal 3 on an empty slot returns null.
            adInstance = (FullScreenAdContract) interstitialAdSlot.getAd();
        }
        return adInstance;
    }

    /**
     * Unlike obtainInterstitialAd, this never builds anything and never returns null: an empty
     * slot yields NoopAdapters.interstitialNoop.
     */
    public FullScreenAdContract getInterstitialAd() {
        AdSlotHolder slot = interstitialAdSlot;
        BaseAdInstance current;
        synchronized (slot) {
            current = slot.ad;
        }
        FullScreenAdContract adInstance = (FullScreenAdContract) current;
        return adInstance != null ? adInstance : NoopAdapters.interstitialNoop;
    }

    /**
     * Same pattern for the app-open slot. It reads under the holder's monitor, casts, and replaces
     * null with NoopAdapters.openNoop so callers can call show without a null check.
     */
    public AppOpenAdShower getOpenAppAd() {
        AdSlotHolder slot = openAppAdSlot;
        BaseAdInstance current;
        synchronized (slot) {
            current = slot.ad;
        }
        AppOpenAdShower adInstance = (AppOpenAdShower) current;
        return adInstance != null ? adInstance : NoopAdapters.openNoop;
    }

    /**
     * Reward slot, giving NoopAdapters.rewardNoop when empty; the cast requires the slot to hold a
     * RewardAdShower.
     */
    public RewardAdShower getRewardAd() {
        AdSlotHolder slot = rewardAdSlot;
        BaseAdInstance current;
        synchronized (slot) {
            current = slot.ad;
        }
        RewardAdShower adInstance = (RewardAdShower) current;
        return adInstance != null ? adInstance : NoopAdapters.rewardNoop;
    }

    /**
     * Banner slot, giving NoopAdapters.bannerNoop when empty.
     */
    public BannerAdInstance getBannerAd() {
        AdSlotHolder slot = bannerAdSlot;
        BaseAdInstance current;
        synchronized (slot) {
            current = slot.ad;
        }
        BannerAdInstance adInstance = (BannerAdInstance) current;
        return adInstance != null ? adInstance : NoopAdapters.bannerNoop;
    }

    /**
     * Native slot, giving NoopAdapters.nativeNoop when empty.
     */
    public NativeAdContract getNativeAd() {
        AdSlotHolder slot = nativeAdSlot;
        BaseAdInstance current;
        synchronized (slot) {
            current = slot.ad;
        }
        NativeAdContract adInstance = (NativeAdContract) current;
        return adInstance != null ? adInstance : NoopAdapters.nativeNoop;
    }

    /**
     * Reward-interstitial slot, giving NoopAdapters.rewardInterstitialNoop when empty;
     * obtainRewardInterstitialAd is what fills it.
     */
    public RewardShowApi getRewardInterstitialAd() {
        AdSlotHolder slot = rewardInterstitialAdSlot;
        BaseAdInstance current;
        synchronized (slot) {
            current = slot.ad;
        }
        RewardShowApi adInstance = (RewardShowApi) current;
        return adInstance != null ? adInstance : NoopAdapters.rewardInterstitialNoop;
    }

    /**
     * Only ADMOB has a reward-interstitial implementation. Any other source leaves the slot as it
     * was and returns whatever it already held.
     */
    public RewardShowApi obtainRewardInterstitialAd(AdPlatform adSource) {
        RewardShowApi adInstance;
        GameAdLog.debug("GAD_RewardInterstitial", "Get reward interstitial ad with adSource : " + adSource);
        // A matching source reuses the held instance, read under the holder's monitor.
        if (rewardInterstitialAdSlot.matchesSlot(adSource)) {
            GameAdLog.debug("GAD_Interstitial", "Reuse existing reward interstitial adInstance.");
            AdSlotHolder slot = rewardInterstitialAdSlot;
            BaseAdInstance current;
            synchronized (slot) {
                current = slot.ad;
            }
            adInstance = (RewardShowApi) current;
        } else {
            AdMobRewardInterstitialAd newInstance = null;
            // This compares against the enum constant itself rather than an ordinal, so reordering
            // AdPlatform does not change this branch.
            if (adSource == AdPlatform.ADMOB) {
                GameAdLog.debug("GAD_RewardInterstitial", "Create reward interstitial ad impl by admob.");
                newInstance = new AdMobRewardInterstitialAd();
            }
            if (newInstance != null) {
                // Reached only for ADMOB; it records that source so later ADMOB calls reuse this
                // instance.
                rewardInterstitialAdSlot.updateAd(newInstance, adSource);
            }
            // For a non-ADMOB source on an empty slot this returns null, because nothing was
            // stored.
            adInstance = (RewardShowApi) rewardInterstitialAdSlot.getAd();
        }
        return adInstance;
    }
}
