/*
 * Treats both a skip-button click and the end of the splash countdown as a close of the
 * HsSplashAdapter's open ad.
 */
package com.transsion.gamead.proguard;

import com.hisavana.common.interfacz.OnSkipListener;
import com.transsion.game.analytics.AnalyticsTracker;

public final class OpenAdSkipListener implements OnSkipListener {

    public final HsSplashAdapter openAd;

    public OpenAdSkipListener(HsSplashAdapter ad) {
        openAd = ad;
    }

    @Override
    public void onClick() {
        GameAdLog.verbose("GAD_Open", "The skip button is clicked on the open ad.");
        AnalyticsTracker.logTrigger(openAd.adData.closeEvent().bundle);
        if(openAd.showListener != null) {
            openAd.showListener.onClose();
        }
        openAd.autoLoadNext();
    }

    /**
     * Follows the same steps as a skip click: record a close event, tell the show listener, then
     * start the next load through autoLoadNext().
     */
    @Override
    public void onTimeReach() {
        GameAdLog.verbose("GAD_Open", "The countdown to the open ad is complete.");
        AnalyticsTracker.logTrigger(openAd.adData.closeEvent().bundle);
        if(openAd.showListener != null) {
            openAd.showListener.onClose();
        }
        openAd.autoLoadNext();
    }

}
