/*
 * Checks the risk watch end to end under Robolectric. With analytics turned on in the manifest
 * meta-data, installing the providers and letting 15 s pass without init yields exactly one
 * initRisk event. After init and an interstitial load, a show followed by an AdActivity launch
 * yields nothing. A second AdActivity with no show before it yields one showRisk event naming that
 * activity. The helpers read risk events back from AthenaEvent.SENT by their chestRisk action.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import athenaevent.AthenaEvent;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackingTest {

    @Test
    public void riskReportsWithoutInitAndForAdActivitiesNotOpenedByAShow() {
        Application app = RuntimeEnvironment.getApplication();
        // Turns on the analytics meta-data flag in the package's own info before the providers are
        // installed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("com.transsion.gamead.analytics.ENABLE", true);
        InstallProviderTest.installProviders(app);

        // No init 15 s after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(List.of("initRisk"), eventTypes());

        assertEquals(200, TestGame.init());
        Activity game = Robolectric.buildActivity(InstallProviderTest.GameActivity.class).setup().get();
        boolean[] loaded = {false};
        AdHelper.loadInterstitial(game, new GameAdLoadListener() {
            public void onAdLoaded() {
                loaded[0] = true;
            }

            public void onAdFailedToLoad(int code, String message) {
            }
        });
        TestGame.await(() -> loaded[0]);
        // Clearing here drops the events from init and loading, so the later asserts see only what
        // the show and the activity launches produce.
        AthenaEvent.clear();

        // The ad activity that a show opens is no risk; one that opens with no show is.
        AdHelper.showInterstitial(game, null);
        TestGame.await(() -> true);
        Robolectric.buildActivity(AdActivity.class).setup();
        // Advances the main looper by one second, so delayed work queued by the launch can run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(eventTypes().isEmpty());
        // A second ad activity with no show in between is the one that gets reported.
        Robolectric.buildActivity(AdActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("showRisk"), eventTypes());
        Bundle risk = risks().get(0).params;
        assertEquals(AdActivity.class.getName(), risk.getString("activityName"));
        assertEquals(99999L, risk.getLong("showInterval"));
    }

    private static List<AthenaEvent> risks() {
        List<AthenaEvent> found = new ArrayList<>();
        // Iterates a copy, so the loop walks a fixed snapshot of SENT.
        for (AthenaEvent e : new ArrayList<>(AthenaEvent.SENT)) {
            if ("chestRisk".equals(e.params.getString("action"))) {
                found.add(e);
            }
        }
        return found;
    }

    /**
     * Returns the event types in send order; an empty list means no risk was reported.
     */
    private static List<String> eventTypes() {
        List<String> types = new ArrayList<>();
        for (AthenaEvent e : risks()) {
            types.add(e.params.getString("eventType"));
        }
        return types;
    }
}
