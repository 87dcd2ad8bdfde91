/*
 * Runs a rewarded interstitial through load, show, close and destroy, checking both the game's
 * callbacks and the analytics trail in AthenaEvent.SENT. The close triggers a reload with the
 * game's load listener, so a second "loaded" and a second callLoad/load pair end the two
 * sequences.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import athenaevent.AthenaEvent;

@RunWith(RobolectricTestRunner.class)
public class RewardInterstitialTest {
    final List<String> ev = new ArrayList<>();

    @Test
    public void loadShowRewardCloseDestroy() {
        assertEquals(200, TestGame.init());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared after init so SENT holds only the events caused by this test's ad calls.
        AthenaEvent.clear();

        AdHelper.loadRewardInterstitial(a, new GameAdLoadListener() {
            public void onAdLoaded() { ev.add("loaded"); }
            public void onAdFailedToLoad(int c, String m) { ev.add("loadFailed " + c); }
        });
        TestGame.await(() -> ev.contains("loaded"));
        assertTrue(AdHelper.isRewardInterstitialReady());

        AdHelper.showRewardInterstitial(a, new GameAdRewardShowListener() {
            public void onShow() { ev.add("show"); }
            public void onAdImpression() { ev.add("impression"); }
            public void onClick() { ev.add("click"); }
            public void onClose() { ev.add("close"); }
            public void onShowFailed(int c, String m) { ev.add("showFailed " + c); }
            public void onUserEarnedReward(GameRewardItem item) { ev.add("reward " + item.getAmount()); }
        });
        // Idles the main looper so the ad's views are in the activity's window before they are
        // searched.
        TestGame.await(() -> true);
        View root = a.getWindow().getDecorView();
        // Closed without clicking the ad, so no click callback appears in the list below.
        TestGame.find(root, "Close").performClick();
        // Six events: the first load, four from the show, and the result of the reload after the
        // close.
        TestGame.await(() -> ev.size() == 6);
        assertEquals(Arrays.asList("loaded", "show", "impression",
                "reward " + RewardItem.DEFAULT_REWARD.getAmount(), "close", "loaded"), ev);

        // Analytics: the calls are logged as callLoad/callShow, and the paid event carries the
        // shown ad's response id and its ad source id, as the show event does.
        List<String> actions = new ArrayList<>();
        Bundle shown = null;
        Bundle paid = null;
        for (AthenaEvent e : AthenaEvent.SENT) {
            if (!"rewardInterstitial".equals(e.params.getString("target"))) continue;
            String action = e.params.getString("action");
            actions.add(action);
            if ("show".equals(action)) shown = e.params;
            if ("adValue".equals(action)) paid = e.params;
        }
        // userLoad and userShow appear only for the game's own calls; the reload after the close
        // logs just callLoad and load.
        assertEquals(Arrays.asList("userLoad", "callLoad", "load", "userShow", "callShow", "show", "adValue",
                "getReward", "close", "callLoad", "load"), actions);
        // Matching ids tie the paid event to the ad that was shown.
        assertEquals(shown.getString("responseId"), paid.getString("responseId"));
        assertEquals(shown.getString("adSourceId"), paid.getString("adSourceId"));

        // Destroy leaves nothing ready even though the close had already loaded a new ad.
        AdHelper.destroyRewardInterstitial();
        assertFalse(AdHelper.isRewardInterstitialReady());
    }
}
