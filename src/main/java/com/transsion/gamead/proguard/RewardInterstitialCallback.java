/*
 * Relays AdMob full-screen events for an AdMobRewardInterstitialAd to analytics and to its
 * showListener. While rewardedAd is still held, events carry the ad's response id. A dismissal or
 * a failed show clears rewardedAd, and a dismissal also starts the next load when the ad config
 * allows reward preloading. The show handler stores responseId and adSourceId on the wrapper so
 * that the show event can report them.
 */
package com.transsion.gamead.proguard;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.adconfig.AdConfigHelper;

public final class RewardInterstitialCallback extends FullScreenContentCallback {

    public final AdMobRewardInterstitialAd rewardInterstitialAd;

    public RewardInterstitialCallback(AdMobRewardInterstitialAd rewardInterstitialAd) {
        super();
        this.rewardInterstitialAd = rewardInterstitialAd;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        GameAdLog.verbose("GAD_RewardInterstitial", "On click reward interstitial ad by admob.");
        // When no ad is held, the click event is recorded without a response id.
        if(rewardInterstitialAd.rewardedAd != null) {
            AnalyticsTracker.logTrigger(rewardInterstitialAd.adData.clickEvent()
                    .setResponseId(rewardInterstitialAd.rewardedAd.getResponseInfo().getResponseId())
                    .bundle
            );
        } else {
            AnalyticsTracker.logTrigger(rewardInterstitialAd.adData.clickEvent().bundle);
        }
        if(rewardInterstitialAd.showListener != null) {
            rewardInterstitialAd.showListener.onClick();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        GameAdLog.verbose("GAD_RewardInterstitial", "On close reward interstitial ad by admob.");
        if(rewardInterstitialAd.rewardedAd != null) {
            // The close event reads the response id before rewardedAd is cleared below.
            AnalyticsTracker.logTrigger(rewardInterstitialAd.adData.closeEvent()
                            .setResponseId(rewardInterstitialAd.rewardedAd.getResponseInfo().getResponseId())
                            .bundle);
        } else {
          AnalyticsTracker.logTrigger(rewardInterstitialAd.adData.closeEvent().bundle);
        }
        // The ad is cleared before onClose() and before autoLoadNext(), so neither of them sees
        // the closed ad.
        rewardInterstitialAd.rewardedAd = null;
        if(rewardInterstitialAd.showListener != null) {
            rewardInterstitialAd.showListener.onClose();
        }
        // Preloading depends on AdConfigHelper.canRewardPreload(); when it returns false, no load
        // starts here.
        if(AdConfigHelper.canRewardPreload()) {
            rewardInterstitialAd.autoLoadNext();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        int code = adError.getCode();
        String message = adError.getMessage();
        GameAdLog.error("GAD_RewardInterstitial", "On reward interstitial ad failed to show by admob."
                + " The error code = " + code + ", the error message = " + message);
        // A failed ad has its response id recorded and is then dropped.
        if(rewardInterstitialAd.rewardedAd != null) {
            AnalyticsTracker.logTrigger(rewardInterstitialAd.adData.showEvent()
                    .setResult(0)
                    .setCode(code)
                    .setMsg(message)
                    .setResponseId(rewardInterstitialAd.rewardedAd.getResponseInfo().getResponseId())
                    .bundle);
            rewardInterstitialAd.rewardedAd = null;
        } else {
            AnalyticsTracker.logTrigger(rewardInterstitialAd.adData.showEvent()
                    .setResult(0)
                    .setCode(code)
                    .setMsg(message)
                    .bundle
            );
        }
        // AdMob's own code and message are passed on unchanged, the same values used in the log
        // and the event.
        if(rewardInterstitialAd.showListener != null) {
            rewardInterstitialAd.showListener.onShowFailed(code, message);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        GameAdLog.debug("GAD_RewardInterstitial", "On reward interstitial ad impression by admob.");
        // Impressions are only forwarded; no analytics event is recorded for them.
        if(rewardInterstitialAd.showListener != null) {
            rewardInterstitialAd.showListener.onAdImpression();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // showListener receives onShow before responseId and adSourceId are updated.
        if(rewardInterstitialAd.showListener != null) {
            rewardInterstitialAd.showListener.onShow();
        }
        GameAdLog.verbose("GAD_RewardInterstitial", "On reward interstitial ad show by admob.");
        // If the ad is gone or has no adapter info, responseId and adSourceId keep their previous
        // values, and those values go into the show event.
        if(rewardInterstitialAd.rewardedAd != null) {
            ResponseInfo responseInfo = rewardInterstitialAd.rewardedAd.getResponseInfo();
            rewardInterstitialAd.responseId = responseInfo.getResponseId();
            AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if(adapterResponseInfo != null) {
                rewardInterstitialAd.adSourceId = adapterResponseInfo.getAdSourceId();
            }
        }
        AnalyticsTracker.logTrigger(rewardInterstitialAd.adData.showEvent()
                .setResult(1)
                .setAdSourceId(rewardInterstitialAd.adSourceId)
                .setResponseId(rewardInterstitialAd.responseId)
                .bundle
        );
    }
}
