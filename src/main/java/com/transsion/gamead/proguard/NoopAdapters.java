/*
 * Holds one shared do-nothing adapter for each of six ad formats, each created once when the class
 * initializes and reused by every reference.
 */
package com.transsion.gamead.proguard;

public abstract class NoopAdapters {
    public static final NoOpInterstitialAdapter interstitialNoop = new NoOpInterstitialAdapter();
    public static final NoOpRewardAdapter rewardNoop = new NoOpRewardAdapter();
    public static final NoOpRewardInterstitialAdapter rewardInterstitialNoop = new NoOpRewardInterstitialAdapter();
    public static final NoOpAdController openNoop = new NoOpAdController();
    public static final NoopBannerAdapter bannerNoop = new NoopBannerAdapter();
    public static final NoopNativeAdapter nativeNoop = new NoopNativeAdapter();
}
