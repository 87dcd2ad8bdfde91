/*
 * Reports each paid event of an AdMob banner to analytics with currency, value in micros,
 * precision and the owner's response and ad source ids. One AdValueEvent is made on first use and
 * reused, refilled before every log.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.transsion.game.analytics.AnalyticsTracker;

public final class BannerPaidEventListener implements OnPaidEventListener {
    public final BannerLoadTask owner;
    public AdValueEvent adValue;

    public BannerPaidEventListener(BannerLoadTask task)  {
        owner = task;
    }

    @Override
    public void onPaidEvent(AdValue adData) {
        String currencyCode = adData.getCurrencyCode();
        long valueMicros = adData.getValueMicros();
        int precisionType = adData.getPrecisionType();
        if (adValue == null) {
            adValue = new AdValueEvent("banner", owner.owner.adUnitId);
        }
        adValue.putValueDetails(currencyCode, valueMicros, precisionType, owner.owner.responseId, owner.owner.adSourceId);
        AnalyticsTracker.logTrigger(adValue.bundle);
    }
}
