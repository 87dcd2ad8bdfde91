/*
 * Runs the example game as a Robolectric test: it builds GameActivity, then alternates idling the
 * main looper with short sleeps until the SDK reports init or the deadline passes.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.transsion.gamead.AdInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example game under Robolectric, which stands in for the device: it creates GameApp
 * and GameActivity and runs the main thread until the SDK's init has ended (at most 10 s).
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

    @Test
    public void run() throws InterruptedException {
        Robolectric.buildActivity(GameActivity.class).setup();
        long end = System.currentTimeMillis() + 10000;
        while (!AdInitializer.isInitialized() && System.currentTimeMillis() < end) {
            // Idling runs tasks queued on the main looper; without it, work the SDK posts to the
            // main thread would stay queued.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs tasks queued after the final check, including when the loop ended on
        // timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
