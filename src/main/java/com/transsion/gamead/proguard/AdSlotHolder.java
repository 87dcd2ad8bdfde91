/*
 * Holds one ad instance and the platform it came from, with every accessor synchronized on the
 * holder. updateAd swaps in the new pair and then stamps the new ad with its source.
 */
package com.transsion.gamead.proguard;

public final class AdSlotHolder {
    public volatile BaseAdInstance ad = null;
    public volatile AdPlatform adSource = null;

    /**
     * False while no ad is held, even if the source matches.
     */
    public synchronized boolean matchesSlot(AdPlatform adSource) {
        return ad != null && this.adSource == adSource;
    }

    public synchronized Object getAd() {
        return ad;
    }

    public synchronized void updateAd(BaseAdInstance b, AdPlatform adSource) {
        GameAdLog.debug("GAD_Info", "Update ad slot from " + this.adSource + " to " + adSource);
        AdInstance oldAd = this.ad;
        this.ad = b;
        this.adSource = adSource;

        // The old ad is destroyed only after the fields already point to the new one.
        if (oldAd != null) {
            oldAd.onDestroy();
        }
        if (ad != null) {
            ad.setAdSource(adSource);
        }
    }
}
