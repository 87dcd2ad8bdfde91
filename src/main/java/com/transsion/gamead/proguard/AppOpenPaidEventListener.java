/*
 * Reports AdMob paid events for one app-open ad as analytics value events. The AdValueEvent is
 * built lazily on the first event and reused after that. Before each report the controller's
 * responseId is refreshed from this listener's ad.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.transsion.game.analytics.AnalyticsTracker;

public final class AppOpenPaidEventListener implements OnPaidEventListener {
    public AdValueEvent adValueData;
    public final AppOpenAdController controller;
    public final AppOpenAd ad;

    public AppOpenPaidEventListener(AppOpenAdController controller, AppOpenAd ad) {
        this.controller = controller;
        this.ad = ad;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        String currencyCode = adValue.getCurrencyCode();
        long valueMicros = adValue.getValueMicros();
        int precisionType = adValue.getPrecisionType();
        // Created once per listener, using the controller's adUnitId at the time of the first paid
        // event.
        if (this.adValueData == null) {
            this.adValueData = new AdValueEvent("appOpen", this.controller.adUnitId);
        }
        // This overwrites the controller's shared responseId, which the show callback also reads.
        this.controller.responseId = this.ad.getResponseInfo().getResponseId();
        this.adValueData.putValueDetails(currencyCode, valueMicros, precisionType, this.controller.responseId, this.controller.adSourceId);
        AnalyticsTracker.logTrigger(this.adValueData.bundle);
    }
}
