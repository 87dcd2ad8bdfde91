/*
 * Checks how DLinkActivity handles deep links. Before init, the link is parked and the game's
 * launcher activity is started; init then sends it once as a deeplink event, with the query
 * parameters as its values. A link opened while the game's task is running is sent at once and
 * starts no activity. AdHelper.reportDeepLink sends a game's own bundle the same way. Events are
 * read back from AthenaEvent.SENT by their deeplink action.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.transsion.gamead.deeplink.DLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import athenaevent.AthenaEvent;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Lists deeplink events in send order, holding SENT's lock while walking the list.
     */
    private static List<Bundle> deepLinkEvents() {
        List<Bundle> sent = new ArrayList<>();
        synchronized (AthenaEvent.SENT) {
            for (AthenaEvent event : AthenaEvent.SENT) {
                if ("deeplink".equals(event.params.getString("action"))) {
                    sent.add(event.params);
                }
            }
        }
        return sent;
    }

    private static void openLink(String link) {
        // setup takes the activity through create, start and resume, so the link is handled before
        // this returns, which the asserts right after rely on.
        Robolectric.buildActivity(DLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void deepLinkIsParkedUntilInitThenSentAtOnce() {
        // The game's launcher activity, as a game's manifest declares it (the SDK's has none).
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is registered with a MAIN/LAUNCHER filter, so a lookup for the launcher
        // activity finds the game activity.
        ComponentName launcher = new ComponentName(app, "com.example.game.MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        // Before init: parked, and the game is started through its launcher.
        openLink("gamead://deeplink?utm=a&id=1");
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
        assertEquals(0, deepLinkEvents().size());

        // Init sends the parked link once, with its parameters.
        assertEquals(200, TestGame.init());
        // One event as soon as init returns: the parked link is sent during init, not later.
        assertEquals(1, deepLinkEvents().size());
        assertEquals("a", deepLinkEvents().get(0).getString("utm"));
        assertEquals("1", deepLinkEvents().get(0).getString("id"));

        // After init, with the game's task alive: sent at once, and the task is brought forward.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = launcher;
        task.topActivity = launcher;
        // A running task whose base activity is the launcher makes the game count as alive.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        openLink("gamead://deeplink?x=2");
        // Null here: no new activity start was recorded for the second link.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, deepLinkEvents().size());
        assertEquals("2", deepLinkEvents().get(1).getString("x"));

        // A game's own link through AdHelper is sent at once too.
        Bundle own = new Bundle();
        own.putString("campaign", "c");
        AdHelper.reportDeepLink(own);
        // Indexes 0 to 2 follow send order: the parked link, the live link, then the game's own
        // bundle.
        assertEquals(3, deepLinkEvents().size());
        assertEquals("c", deepLinkEvents().get(2).getString("campaign"));
    }
}
