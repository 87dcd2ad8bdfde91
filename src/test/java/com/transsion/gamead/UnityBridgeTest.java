/*
 * Checks that calls made through UtSupport from a thread other than the main one reach the SDK and
 * that callbacks come back: init, interstitial load, readiness check, show, click and close.
 * fromUnity runs each call on a new thread and waits for it to end, and TestGame.await then drives
 * the main looper so the jobs the bridge hands over can run. The last check looks for a gameInfo
 * event flagged callBySupport among the analytics events.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import athenaevent.AthenaEvent;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    /**
     * Wrapped so every add and read goes through one lock, whichever thread runs the listener.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** Calls the bridge from another thread, as Unity does. */
    private static void fromUnity(Runnable call) {
        Thread unity = new Thread(call);
        unity.start();
        try {
            // join also makes the thread's writes, such as ready[0], visible to the test thread
            // once it returns.
            unity.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void unityCallsReachTheirJobsOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] state = {0};
        AdInitializer.setInitListener((s, message) -> state[0] = s);
        fromUnity(() -> UtSupport.init(activity, "test", true));
        TestGame.await(() -> state[0] != 0);
        assertEquals(200, state[0]);

        fromUnity(() -> UtSupport.loadInterstitial(activity, new GameAdLoadListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailedToLoad(int code, String message) { events.add("failed " + code); }
        }));
        // Returning from fromUnity is not enough: the load result is awaited while the main looper
        // runs.
        TestGame.await(() -> !events.isEmpty());
        boolean[] ready = {false};
        fromUnity(() -> ready[0] = UtSupport.isInterstitialReady());
        assertTrue(ready[0]);

        fromUnity(() -> UtSupport.showInterstitial(activity, new GameAdShowListener() {
            public void onShow() { events.add("show"); }
            public void onAdImpression() { events.add("impression"); }
            public void onClick() { events.add("click"); }
            public void onClose() { events.add("close"); }
            public void onShowFailed(int code, String message) { events.add("showFailed " + code); }
        }));
        TestGame.await(() -> events.size() > 1);
        View root = activity.getWindow().getDecorView();
        TestGame.find(root, "Ad").performClick();
        TestGame.find(root, "Close").performClick();
        TestGame.await(() -> events.contains("close"));
        // Only the first five are compared, since the close may add a reload result after them.
        assertEquals(Arrays.asList("loaded", "show", "impression", "click", "close"), events.subList(0, 5));

        // Init through the bridge marks the game info as called by the plugin.
        boolean bySupport = false;
        synchronized (AthenaEvent.SENT) {
            for (AthenaEvent event : AthenaEvent.SENT) {
                // callBySupport is set on the gameInfo event when init came through UtSupport.
                bySupport |= "gameInfo".equals(event.params.getString("action"))
                        && event.params.getBoolean("callBySupport");
            }
        }
        assertTrue(bySupport);
    }
}
