/*
 * Checks that AnalyticsTracker.logTrigger and UtSupport.tracker reach both AthenaEvent.SENT and
 * FirebaseAnalytics.LOGGED. A trigger goes out as game_sdk_trigger with tid 3622, its own params,
 * and the package's name and version name. A custom call goes out as game_custom, with its two
 * values in param1 and param2 plus the app key. A failed interstitial show is then used to inspect
 * the common bundle attached to ad events. The helpers return the first event whose action
 * matches.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.transsion.game.analytics.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import athenaevent.AthenaEvent;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void triggerAndCustomEventsReachAthenaAndFirebase() {
        Application app = RuntimeEnvironment.getApplication();
        // The version name is set on the package before init, and the events are expected to carry
        // it as avn.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5.1";
        assertEquals(200, TestGame.init());

        Bundle trigger = new Bundle();
        trigger.putString("action", "levelUp");
        trigger.putInt("level", 7);
        AnalyticsTracker.logTrigger(trigger);
        AthenaEvent athena = athena("levelUp");
        assertEquals("game_sdk_trigger", athena.name);
        assertEquals(3622, athena.tid);
        assertEquals(7, athena.params.getInt("level"));
        assertEquals("2.5.1", athena.params.getString("avn"));
        assertEquals(app.getPackageName(), athena.params.getString("apkg"));
        assertEquals("7.3.0.0", athena.params.getString("ad_sdk_version"));
        FirebaseAnalytics.Event firebase = firebase("levelUp");
        assertEquals("game_sdk_trigger", firebase.name);
        assertNotNull(firebase.params.getString("oneId"));

        // The first argument becomes the event's action; the next two become param1 and param2.
        UtSupport.tracker("shop", "buy", "sword");
        athena = athena("shop");
        assertEquals("game_custom", athena.name);
        assertEquals("buy", athena.params.getString("param1"));
        assertEquals("sword", athena.params.getString("param2"));
        assertEquals("test-app-key", athena.params.getString("appkey"));
        assertEquals("game_custom", firebase("shop").name);

        // An ad call that fails sends the common bundle of the ad events.
        AdHelper.showInterstitial(null, null);
        // The failure event does not appear at once, so the test waits for it before reading its
        // bundle.
        TestGame.await(() -> find(AthenaEvent.SENT, e -> "userShowFail".equals(e.params.getString("action"))) != null);
        Bundle common = find(AthenaEvent.SENT, e -> "userShowFail".equals(e.params.getString("action"))).params;
        assertEquals("2.5.1", common.getString("avn"));
        assertEquals(app.getPackageName(), common.getString("apkg"));
        assertEquals("7.3.0.0", common.getString("ad_ver"));
        assertNotNull(common.get("session"));
    }

    private static AthenaEvent athena(String action) {
        AthenaEvent e = find(AthenaEvent.SENT, ev -> action.equals(ev.params.getString("action")));
        assertNotNull("Athena got no " + action, e);
        return e;
    }

    private static FirebaseAnalytics.Event firebase(String action) {
        FirebaseAnalytics.Event e = find(FirebaseAnalytics.LOGGED, ev -> action.equals(ev.params.getString("action")));
        assertNotNull("Firebase got no " + action, e);
        return e;
    }

    /**
     * Searches a copy of the list and returns the first match, or null when nothing matches.
     * Callers turn null into a failed assert.
     */
    private static <T> T find(List<T> list, java.util.function.Predicate<T> match) {
        for (T t : new ArrayList<>(list)) {
            if (match.test(t)) {
                return t;
            }
        }
        return null;
    }
}
