/*
 * Runs init against a local ConfigServer that answers with status 500. It checks that the config
 * request stops after five attempts and that nothing is stored under sp.key.adconfig. With the
 * server healthy again, a network drop and return triggers a sixth request, and its config is
 * stored and split into EncryptSP entries. Finally getAdConfig, as the next launch would call it,
 * reads the stored config, whose outOpen 0 makes an interstitial load fail with -40.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.proguard.TrackEvent;
import com.transsion.gamecore.server.ConfigServer;
import com.transsion.gamecore.util.EncryptSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {

    @Test
    public void failedRequestsStopAtFiveAndAServedConfigTakesEffectAtTheNextLaunch() throws Exception {
        ConfigServer server = new ConfigServer();
        // Port 0 lets the server pick a free port, and the host property is set to that address.
        System.setProperty("gamecore.host", "http://localhost:" + server.start(0));
        // The asserts below expect offline's adSource and nets to reappear in HitLocalAdConfig as
        // adSourceType and networkType.
        server.put("test-app-key", "{\"outOpen\":0,\"loadOpen\":1,\"adRefresh\":30,\"adSource\":\"\","
                + "\"privacySwitch\":1,\"sourceType\":2,\"safeTime\":-5,\"configs\":{\"hook_enable\":\"1\"},"
                + "\"offline\":{\"version\":3,\"adSource\":2,\"appkey\":[\"test-app-key\"],\"country\":[\"all\"],"
                + "\"hit\":100,\"nets\":\"all\"}}");
        // Every request fails with 500 until setErrorStatus(0) below.
        server.setErrorStatus(500);
        try {
            assertEquals(200, TestGame.init());
            TestGame.await(() -> server.getRequestCount() >= 5);
            Thread.sleep(500); // no sixth

            TestGame.await(() -> true);
            // Exactly five: the half-second pause would have given a sixth retry time to appear.
            assertEquals(5, server.getRequestCount());
            assertNull(EncryptSP.getString("sp.key.adconfig", null));

            // The network comes back: the config is asked for again and stored.
            server.setErrorStatus(0);
            android.net.NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Passing null and then the saved network info simulates losing and regaining the
            // connection.
            NetworkWatchTest.setNetwork(null);
            NetworkWatchTest.setNetwork(online);
            TestGame.await(() -> EncryptSP.getString("sp.key.adconfig", null) != null);
            // One request more than before, made when the network came back.
            assertEquals(6, server.getRequestCount());
            assertTrue(EncryptSP.getBoolean("ad_security_enable", false));
            assertEquals(60, EncryptSP.getInt("offline_ad_delay_time", 0));
            assertEquals("{\"adSourceType\":2,\"networkType\":\"all\"}", EncryptSP.getString("HitLocalAdConfig", ""));

            // What the next launch's init calls reads the stored config: outOpen 0 refuses loads.
            AdConfigHelper.getAdConfig(new TrackEvent());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<Integer> codes = new ArrayList<>();
            AdHelper.loadInterstitial(activity, new GameAdLoadListener() {
                public void onAdLoaded() { codes.add(0); }
                public void onAdFailedToLoad(int code, String message) { codes.add(code); }
            });
            TestGame.await(() -> !codes.isEmpty());
            // -40 is the same refusal code the banner tests get with adSwitch at 0.
            assertEquals(-40, (int) codes.get(0));
        } finally {
            server.stop();
        }
    }
}
