/*
 * Exercises interstitial load, show, close and destroy through AdHelper. Listeners record every
 * callback into one shared list, each tagged with a prefix, so the order across load and show
 * callbacks can be checked. Each test starts from an initialized SDK holding no interstitial, with
 * a fresh activity. Show calls first wait past the process-wide 500 ms throttle.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list; a test
     * that needs a clean list midway clears it itself.
     */
    final List<String> ev = new ArrayList<>();
    Activity activity;

    /**
     * The tag tells which call a callback belongs to, for example "first:loaded" against
     * "second:loaded".
     */
    GameAdLoadListener load(String p) {
        return new GameAdLoadListener() {
            public void onAdLoaded() { ev.add(p + ":loaded"); }
            public void onAdFailedToLoad(int code, String msg) { ev.add(p + ":fail " + code); }
        };
    }

    GameAdShowListener show(String p) {
        return new GameAdShowListener() {
            public void onShow() { ev.add(p + ":show"); }
            public void onAdImpression() { ev.add(p + ":impression"); }
            public void onClick() { ev.add(p + ":click"); }
            public void onClose() { ev.add(p + ":close"); }
            public void onShowFailed(int code, String msg) { ev.add(p + ":showFail " + code); }
        };
    }

    /** Taps the stand-in ad overlay's view with the given words. */
    void tap(String text) {
        // Finds the view with the given text under the activity's decor view, clicks it, then lets
        // queued work run so that callbacks are recorded.
        TestGame.find(activity.getWindow().getDecorView(), text).performClick();
        TestGame.await(() -> true);
    }

    /** Shows are throttled to one per 500 ms across the process. */
    static void pastThrottle() throws InterruptedException {
        // 550 ms leaves 50 ms of margin over the 500 ms window, in real time.
        Thread.sleep(550);
    }

    @Before
    public void setUp() {
        // Init is skipped when an earlier test already left the SDK initialized.
        if (!AdInitializer.isInitialized()) {
            assertEquals(200, TestGame.init());
        }
        // Drops any interstitial a previous test left loaded, so each test starts from not ready.
        AdHelper.destroyInterstitial();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadShowCloseReloadsThenDestroy() throws Exception {
        AdHelper.loadInterstitial(activity, load("L"));
        TestGame.await(() -> !ev.isEmpty());
        assertEquals(Arrays.asList("L:loaded"), ev);
        assertTrue(AdHelper.isInterstitialReady());

        pastThrottle();
        AdHelper.showInterstitial(activity, show("S"));
        TestGame.await(() -> true);
        tap("Ad");
        tap("Close");
        // The close reloads with the listener the game gave to its last load.
        TestGame.await(() -> ev.size() == 6);
        assertEquals(Arrays.asList("L:loaded", "S:show", "S:impression", "S:click", "S:close", "L:loaded"), ev);
        assertTrue(AdHelper.isInterstitialReady());

        AdHelper.destroyInterstitial();
        assertFalse(AdHelper.isInterstitialReady());
    }

    @Test
    public void loadIsRefusedWithoutContextOrOffTheMainThreadAndStartsOnce() throws Exception {
        // A null context is refused with -30.
        AdHelper.loadInterstitial(null, load("null"));
        // A load off the main thread is refused with -20; join makes sure that failure is recorded
        // before the assert.
        Thread worker = new Thread(() -> AdHelper.loadInterstitial(activity, load("worker")));
        worker.start();
        worker.join();
        assertEquals(Arrays.asList("null:fail -30", "worker:fail -20"), ev);

        // A load while one is running starts no second load: only the first hears the result.
        ev.clear();
        AdHelper.loadInterstitial(activity, load("first"));
        AdHelper.loadInterstitial(activity, load("second"));
        TestGame.await(() -> !ev.isEmpty());
        // A short real sleep and a drain of queued work give a second load time to report, had one
        // started.
        Thread.sleep(100);
        TestGame.await(() -> true);
        assertEquals(Arrays.asList("first:loaded"), ev);
    }

    @Test
    public void showIsRefusedWhenNotLoadedOrTooSoon() throws Exception {
        pastThrottle();
        // Nothing is loaded, so this show gets -90.
        AdHelper.showInterstitial(activity, show("none"));
        // Called straight after a refused show, this one gets -60, not -90. So even a refused show
        // starts the 500 ms window, and the throttle is checked before readiness.
        AdHelper.showInterstitial(activity, show("soon"));
        assertEquals(Arrays.asList("none:showFail -90", "soon:showFail -60"), ev);
    }
}
