/*
 * Runs the SDK on Robolectric's paused main looper: await drains it repeatedly until a condition
 * holds, find locates a view by its text, and init starts the SDK in env "test" and returns the
 * listener's state.
 */
package com.transsion.gamead;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

/**
 * Drives the SDK as a game's main thread would: runs the main looper until a condition holds.
 */
final class TestGame {

    private TestGame() {
    }

    static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            // Idling before the first check means a condition that is already true still runs all
            // queued main-thread work once.
            shadowOf(Looper.getMainLooper()).idle();
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("Timed out waiting for the SDK");
                }
                // The pause lets other threads post more work, which the next idle runs.
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            // fail throws an AssertionError, which is not an Exception, so a timeout passes
            // through unwrapped.
            throw new AssertionError(e);
        }
    }

    /**
     * The topmost view under root that shows the text, such as the ad stand-in's "Ad" and "Close".
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are tried from last to first, so a later-added, topmost view wins over an
            // earlier one with the same text.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Inits the SDK in env "test" and waits for the state the listener gets.
     */
    static int init() {
        // An array so the listener lambda can write the state that await then polls.
        int[] state = {0};
        AdInitializer.setInitListener((s, message) -> state[0] = s);
        AdInitializer.init(org.robolectric.RuntimeEnvironment.getApplication(), "test", true);
        await(() -> state[0] != 0);
        return state[0];
    }
}
