/*
 * Checks two refusals of loadInterstitial: before any init the listener hears -10, and after an
 * init with the total switch closed it hears -40.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialGateTest {

    @Test
    public void loadIsRefusedBeforeInitAndWithTheAdSwitchClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ev = new ArrayList<>();
        GameAdLoadListener listener = new GameAdLoadListener() {
            public void onAdLoaded() { ev.add("loaded"); }
            public void onAdFailedToLoad(int code, String msg) { ev.add("fail " + code); }
        };
        // No init has run in this process yet, so this load is refused with -10.
        AdHelper.loadInterstitial(activity, listener);

        int[] state = {0};
        AdInitializer.setInitListener((s, message) -> state[0] = s);
        AdInitializer.init(new AdInitializer.Builder(RuntimeEnvironment.getApplication())
                .setEnv("test").setTotalSwitch(false));
        // state starts at 0, and any state the listener delivers replaces it.
        TestGame.await(() -> state[0] != 0);
        AdHelper.loadInterstitial(activity, listener);
        // No wait follows the second load, so its -40 reaches the listener before loadInterstitial
        // returns.
        assertEquals(Arrays.asList("fail -10", "fail -40"), ev);
    }
}
