/*
 * Holds setNetwork, which the other network tests share, and a test of the whole offline path. The
 * no-network dialog shows at activity start, and an interstitial load fails once its timed retries
 * run out. On reconnect the ad loads in the background and the dialog closes. A later loss then
 * shows no new dialog.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkWatchTest {

    /** Sets the active network and tells the registered callbacks, as the platform does. */
    static void setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        // Every registered callback hears onLost when info is null and onAvailable otherwise, each
        // given the active network as it stands after the change.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (info == null) {
                callback.onLost(cm.getActiveNetwork());
            } else {
                callback.onAvailable(cm.getActiveNetwork());
            }
        }
    }

    @Test
    public void withoutNetworkTheDialogShowsAndTheLoadFailsThenBothRecoverWhenItIsBack() {
        assertEquals(200, TestGame.init());
        // The default active network info, restored later as the online state.
        NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        setNetwork(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestGame.await(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());

        List<String> events = new ArrayList<>();
        AdHelper.loadInterstitial(activity, new GameAdLoadListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailedToLoad(int code, String message) { events.add("failed " + code); }
        });
        // The timed retries run out first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(List.of("failed 2"), events);
        assertFalse(AdHelper.isInterstitialReady());

        // Coming back online makes the SDK load again with no new call from the game; ten seconds
        // of looper time cover it.
        setNetwork(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(AdHelper.isInterstitialReady());
        // The dialog closes on its own once the network is back.
        TestGame.await(() -> !dialog.isShowing());

        // Once the network came back, a later loss shows no dialog.
        setNetwork(null);
        Robolectric.buildActivity(Activity.class).setup();
        TestGame.await(() -> true);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
