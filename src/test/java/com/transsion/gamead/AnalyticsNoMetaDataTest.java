/*
 * Checks that init still returns 200, and a trigger still reaches AthenaEvent.SENT, when the
 * host's application info has no meta-data bundle at all.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.transsion.game.analytics.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import athenaevent.AthenaEvent;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsNoMetaDataTest {

    @Test
    public void aHostWithoutMetaDataInitsAndTracks() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting metaData to null covers hosts that declare no meta-data, so code reading it has
        // to cope with null.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        assertEquals(200, TestGame.init());

        Bundle trigger = new Bundle();
        trigger.putString("action", "levelUp");
        AnalyticsTracker.logTrigger(trigger);
        // Matches on action only, because SENT may hold other events as well.
        assertTrue(AthenaEvent.SENT.stream().anyMatch(e -> "levelUp".equals(e.params.getString("action"))));
    }
}
