/*
 * Runs a rewarded ad through show before load, load, show, click, close, automatic reload and
 * destroy, recording every callback in ev. load() and show() build fresh listeners writing to that
 * one list, and a single assertion checks the whole sequence, so a change of order anywhere fails
 * it.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    final List<String> ev = new ArrayList<>();

    GameAdLoadListener load() {
        return new GameAdLoadListener() {
            public void onAdLoaded() { ev.add("loaded"); }
            public void onAdFailedToLoad(int c, String m) { ev.add("loadFailed " + c); }
        };
    }

    GameAdRewardShowListener show() {
        return new GameAdRewardShowListener() {
            public void onShow() { ev.add("show"); }
            public void onAdImpression() { ev.add("impression"); }
            public void onClick() { ev.add("click"); }
            public void onClose() { ev.add("close"); }
            public void onShowFailed(int c, String m) { ev.add("showFailed " + c); }
            public void onUserEarnedReward(GameRewardItem item) {
                ev.add("reward " + item.getAmount() + " " + item.getType());
            }
        };
    }

    @Test
    public void loadShowRewardCloseReloadDestroy() {
        assertEquals(200, TestGame.init());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();

        // Shown before any load, then while its load is still in flight: not ready either time.
        AdHelper.showReward(a, show());
        AdHelper.loadReward(a, load());
        AdHelper.showReward(a, show());
        // The expected order puts both -90 refusals before "loaded", so the load reports only
        // after the second show has returned and the looper is driven.
        TestGame.await(() -> ev.contains("loaded"));
        assertTrue(AdHelper.isRewardReady());

        AdHelper.showReward(a, show());
        TestGame.await(() -> true);
        View root = a.getWindow().getDecorView();
        // Clicking the ad view gives "click"; the close afterwards gives "close" and starts the
        // reload.
        TestGame.find(root, "Ad").performClick();
        TestGame.find(root, "Close").performClick();
        // The close reloads on its own; the load listener hears it.
        TestGame.await(() -> ev.size() == 9);
        String reward = "reward " + RewardItem.DEFAULT_REWARD.getAmount() + " " + RewardItem.DEFAULT_REWARD.getType();
        // Nine events: two refusals, the load, five from the show, and the result of the reload.
        assertEquals(Arrays.asList("showFailed -90", "showFailed -90", "loaded", "show", "impression", reward, "click", "close", "loaded"), ev);
        // Ready again because the reload after the close has completed.
        assertTrue(AdHelper.isRewardReady());

        AdHelper.destroyReward();
        assertFalse(AdHelper.isRewardReady());
    }
}
