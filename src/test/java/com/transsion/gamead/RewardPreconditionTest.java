/*
 * Checks that, with an app id but no ad unit ids, init still succeeds while reward load and show
 * are each refused with code -80.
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

/** AdManager.checkPrecondition's codes, as a game meets them through AdHelper's reward calls. */
@RunWith(RobolectricTestRunner.class)
public class RewardPreconditionTest {
    final List<String> ev = new ArrayList<>();

    /**
     * A new load listener on each call, recording a failure as "load " plus its code.
     */
    GameAdLoadListener load() {
        return new GameAdLoadListener() {
            public void onAdLoaded() { ev.add("loaded"); }
            public void onAdFailedToLoad(int c, String m) { ev.add("load " + c); }
        };
    }

    GameAdRewardShowListener show() {
        return new GameAdRewardShowListener() {
            public void onShow() { ev.add("show"); }
            public void onAdImpression() { }
            public void onClick() { }
            public void onClose() { }
            public void onShowFailed(int c, String m) { ev.add("show " + c); }
            public void onUserEarnedReward(GameRewardItem item) { }
        };
    }

    @Test
    public void missingUnitIdRefusesLoadAndShowWith80() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Env "nounits" has an app id but no ad unit ids.
        int[] state = {0};
        // Sets the listener and calls init by hand instead of through TestGame.init, which always
        // uses env "test".
        AdInitializer.setInitListener((s, message) -> state[0] = s);
        AdInitializer.init(RuntimeEnvironment.getApplication(), "nounits", true);
        TestGame.await(() -> state[0] != 0);
        // 200 is the same success state TestGame.init expects; the missing unit ids do not fail
        // init.
        assertEquals(200, state[0]);

        AdHelper.loadReward(a, load());
        AdHelper.showReward(a, show());
        // There is no await before this check, so both refusals are reported before the calls
        // return, in call order.
        assertEquals(Arrays.asList("load -80", "show -80"), ev);
    }
}
