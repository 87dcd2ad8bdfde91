/*
 * Checks the tracking that manifest content providers start at app launch. With the analytics
 * meta-data flag on, the providers send a trackInit event carrying the SDK version. Activity
 * lifecycle events seen before init are replayed by init. Init also cancels the report due 15 s
 * after start. Events are read from AthenaEvent.SENT and filtered by their action or activityName
 * params.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.transsion.gamead.analytics.PureInstallerProvider;
import com.transsion.gamead.analytics.TrackInstallerProvider;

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
public class InstallProviderTest {

    public static class GameActivity extends Activity {
    }

    @Test
    public void activityEventsBeforeInitAreReplayedByInit() {
        // The game switches tracking on in its meta-data.
        Application app = RuntimeEnvironment.getApplication();
        // The flag is put into the package's mutable metaData before installProviders, so the
        // providers see it when they are attached.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("com.transsion.gamead.analytics.ENABLE", true);
        installProviders(app);
        assertEquals("7.3.0.0", sent("trackInit").get(0).params.getString("ad_ver"));

        // Drives an activity through its lifecycle before init, so its events can only show up in
        // SENT afterwards through the replay.
        Robolectric.buildActivity(GameActivity.class).setup().pause().stop();
        // Forgets everything sent so far, so the loop below sees only what init and later steps
        // send.
        AthenaEvent.clear();
        assertEquals(200, TestGame.init());
        List<Integer> replayed = new ArrayList<>();
        // Iterates over a copy of SENT, so events added while the loop runs cannot disturb it.
        for (AthenaEvent e : new ArrayList<>(AthenaEvent.SENT)) {
            if (GameActivity.class.getName().equals(e.params.getString("activityName"))) {
                replayed.add(e.params.getInt("type"));
            }
        }
        // For this activity only types 0, 2 and 4 come back, in that order.
        assertEquals(List.of(0, 2, 4), replayed);

        // Init cancelled the report that says init was not called 15 s after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(sent("chestRisk").isEmpty());
    }

    /**
     * What the system does at app start (Robolectric's runner leaves it out): each manifest
     * provider is attached with the Application as its context.
     */
    static void installProviders(Application app) {
        // attachInfo with the ProviderInfo resolved for each authority runs the provider's
        // onCreate, as the system does at launch.
        new TrackInstallerProvider().attachInfo(app, app.getPackageManager()
                .resolveContentProvider("com.transsion.gamead.TrackInstallerProvider", 0));
        new PureInstallerProvider().attachInfo(app, app.getPackageManager()
                .resolveContentProvider("com.transsion.gamead.PureInstallerProvider", 0));
    }

    /**
     * Returns the sent events whose action param equals the given one, in sending order, or an
     * empty list when none match.
     */
    private static List<AthenaEvent> sent(String action) {
        List<AthenaEvent> found = new ArrayList<>();
        for (AthenaEvent e : new ArrayList<>(AthenaEvent.SENT)) {
            if (action.equals(e.params.getString("action"))) {
                found.add(e);
            }
        }
        return found;
    }
}
