/*
 * Checks that an interstitial load started offline still reports one final error, code 2, to the
 * game. Its timed retries are cut short by a reconnect, and the network drops again before the
 * retries that the reconnect starts. The network helper swaps the shadow ConnectivityManager's
 * active network info and, when asked, calls the registered callbacks.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialRetryTest {
    /**
     * Assigned in the test after init, before the first call to network, which uses it.
     */
    ShadowConnectivityManager network;

    /** Sets the device's network and, when told, lets the platform report the change. */
    void network(boolean connected, boolean report) {
        // A Wi-Fi network info whose detailed state and connected flag both follow the argument.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
        // With report false the active network changes silently, so no callback learns about the
        // drop.
        if (report) {
            for (ConnectivityManager.NetworkCallback callback : network.getNetworkCallbacks()) {
                // onAvailable is called even for a disconnected state; only the active network
                // info tells the two apart.
                callback.onAvailable(ShadowNetwork.newInstance(1));
            }
        }
        // Runs main-looper tasks due within two seconds, so work started by the callbacks happens
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void finalErrorReachesTheGameWhenRetriesAfterReconnectFail() {
        assertEquals(200, TestGame.init());
        network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ev = new ArrayList<>();

        network(false, true);
        AdHelper.loadInterstitial(activity, new GameAdLoadListener() {
            public void onAdLoaded() { ev.add("loaded"); }
            public void onAdFailedToLoad(int code, String msg) { ev.add("fail " + code); }
        });
        // Runs the load's pending main-thread work, so its first attempt fails offline before the
        // network comes back.
        shadowOf(Looper.getMainLooper()).idle();
        // The network comes back while the timed retries run, then drops again before the
        // retries it starts: their final error must reach the game.
        network(true, true);
        network(false, false);
        // Sixty seconds of looper time lets every timed retry run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Exactly one failure with code 2, and no loaded event.
        assertEquals(Arrays.asList("fail 2"), ev);
    }
}
