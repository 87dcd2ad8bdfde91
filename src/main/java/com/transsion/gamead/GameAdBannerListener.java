/*
 * Banner callbacks: the inherited load result, then impression, open and close events.
 */
package com.transsion.gamead;

/**
 * Banner listener: the load result plus the banner's own events.
 */
public interface GameAdBannerListener extends GameAdLoadListener {

    void onAdImpression();

    /**
     * The user clicked the banner.
     */
    void onAdOpened();

    void onAdClosed();
}
