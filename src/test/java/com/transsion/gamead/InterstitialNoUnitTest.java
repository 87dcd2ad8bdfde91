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
public class InterstitialNoUnitTest {

    @Test
    public void loadIsRefusedWithoutAnInterstitialUnitId() {
        int[] state = {0};
        AdInitializer.setInitListener((s, message) -> state[0] = s);
        AdInitializer.init(RuntimeEnvironment.getApplication(), "nounit", true);
        TestGame.await(() -> state[0] != 0);
        assertEquals(200, state[0]);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ev = new ArrayList<>();
        AdHelper.loadInterstitial(activity, new GameAdLoadListener() {
            public void onAdLoaded() { ev.add("loaded"); }
            public void onAdFailedToLoad(int code, String msg) { ev.add("fail " + code); }
        });
        assertEquals(Arrays.asList("fail -80"), ev);
    }
}
