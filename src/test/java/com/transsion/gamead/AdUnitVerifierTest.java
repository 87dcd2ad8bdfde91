/*
 * Checks that, with the stored security switch on, interstitial loads made directly through
 * InterstitialAd.load are checked by the account in their unit id. The load through AdHelper and
 * the first two direct loads raise no loadRisk. A direct load whose account part differs from both
 * earlier ids is reported once, as its ad type and unit id.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.transsion.gamecore.util.EncryptSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import athenaevent.AthenaEvent;

@RunWith(RobolectricTestRunner.class)
public class AdUnitVerifierTest {

    /**
     * Collects each loadRisk as "adType illegalValue", so a whole list can be compared in one
     * assert. It holds SENT's lock while walking the list.
     */
    private static List<String> loadRisks() {
        List<String> risks = new ArrayList<>();
        synchronized (AthenaEvent.SENT) {
            for (AthenaEvent event : AthenaEvent.SENT) {
                if ("loadRisk".equals(event.params.getString("eventType"))) {
                    risks.add(event.params.getString("adType") + " " + event.params.getString("illegalValue"));
                }
            }
        }
        return risks;
    }

    /** A load made past the SDK, straight on the ad network, as a repackaged game would. */
    private static void loadPastTheSdk(Activity activity, String unitId) {
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd ad) { }
            public void onAdFailedToLoad(LoadAdError error) { }
        });
    }

    @Test
    public void aLoadWithAForeignAccountsUnitIdIsReported() {
        // The security switch stored by an earlier launch.
        EncryptSP.init(RuntimeEnvironment.getApplication());
        EncryptSP.putBoolean("ad_security_enable", true);
        assertEquals(200, TestGame.init());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The configured unit id, another unit of the same account and a known account: nothing.
        boolean[] loaded = {false};
        AdHelper.loadInterstitial(activity, new GameAdLoadListener() {
            public void onAdLoaded() { loaded[0] = true; }
            public void onAdFailedToLoad(int code, String message) { }
        });
        TestGame.await(() -> loaded[0]);
        loadPastTheSdk(activity, "ca-app-pub-1111111111111111/0000000099");
        loadPastTheSdk(activity, "ca-app-pub-0000000000000003/0000000001");
        TestGame.await(() -> true);
        // An empty list means neither the configured unit nor the two earlier direct ids were
        // reported.
        assertEquals(new ArrayList<String>(), loadRisks());

        loadPastTheSdk(activity, "ca-app-pub-9999999999999999/0000000002");
        TestGame.await(() -> true);
        // Only the third direct load shows up, with adType interstitial and its unit id as
        // illegalValue.
        assertEquals(List.of("interstitial ca-app-pub-9999999999999999/0000000002"), loadRisks());
    }
}
