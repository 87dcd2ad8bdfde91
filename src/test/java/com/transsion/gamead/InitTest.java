/*
 * Runs one process through a successful init. Before init, isInitialized is false. TestGame.init
 * returns 200, the interstitial unit ids land in SdkInstanceHolder, and a test device added
 * earlier reaches the MobileAds request configuration. The test then checks that a late listener
 * is replayed the state, that a second init is refused, and that unInit drops state messages still
 * queued.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initReaches200AndKeepsItsRules() {
        // Added before init so init can pass it on to MobileAds; the request configuration check
        // below depends on this order.
        AdInitializer.addTestDevice("TEST-DEVICE-1");
        assertFalse(AdInitializer.isInitialized());

        assertEquals(200, TestGame.init());
        assertTrue(AdInitializer.isInitialized());
        // Index 2 is the third configured interstitial unit id, read straight from the holder's
        // instance.
        assertEquals("ca-app-pub-1111111111111111/0000000002",
                SdkInstanceHolder.instance.interstitialUnitIds.get(2));
        assertTrue(MobileAds.getRequestConfiguration().getTestDeviceIds().contains("TEST-DEVICE-1"));

        // A listener set after init still hears the state reached.
        List<String> late = new ArrayList<>();
        AdInitializer.setInitListener((state, message) -> late.add(state + ":" + message));
        TestGame.await(() -> !late.isEmpty());
        assertEquals("200:", late.get(0));

        // A second init is refused and sends nothing more.
        AdInitializer.init(org.robolectric.RuntimeEnvironment.getApplication(), "test", true);
        // The condition is true at once, so this only lets queued work run, giving any stray
        // second message its chance to reach the list.
        TestGame.await(() -> true);
        assertEquals(1, late.size());

        // unInit drops a state message still queued.
        AdInitializer.setInitListener((state, message) -> late.add("after unInit"));
        // Had a queued state message survived unInit, the listener set just before would have
        // added "after unInit".
        AdInitializer.unInit();
        TestGame.await(() -> true);
        assertEquals(1, late.size());
    }
}
