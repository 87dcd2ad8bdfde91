/*
 * Checks an offline interstitial whose icon and image files are missing: the plan directory ad/9
 * exists but is empty. The PsAdActivity page finishes at once, the show listener hears only -20,
 * and nothing stays ready. A report reaches BgaInfoProvider whose first two selection args are -1
 * and -20.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.common.bgainfo.BgaInfoProvider;
import com.transsion.gamead.impl.ps.PsAdActivity;
import com.transsion.gamecore.util.EncryptSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineInterstitialMissingFileTest {

    @Test
    public void pageWithoutItsImagesFailsTheShowAndLeavesNothingReady() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(BgaInfoProvider.class, "com.common.bgainfo.provider");
        // Only the directory is created, with no files in it, which is what makes the page fail.
        assertTrue(new File(app.getFilesDir(), "ad/9").mkdirs());
        EncryptSP.init(app);
        EncryptSP.putBoolean("offline_ad_enable", true);
        EncryptSP.putString("adInfo", "{\"planId\":\"9\",\"iconName\":\"icon.png\",\"imageName\":\"image.png\"}");
        assertEquals(200, TestGame.init());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ev = new ArrayList<>();

        // No load listener; the load is judged only through what the show does.
        AdHelper.loadInterstitial(game, null);
        AdHelper.showInterstitial(game, new GameAdShowListener() {
            public void onShow() { ev.add("show"); }
            public void onAdImpression() { ev.add("impression"); }
            public void onClick() { ev.add("click"); }
            public void onClose() { ev.add("close"); }
            public void onShowFailed(int code, String msg) { ev.add("showFail " + code); }
        });
        // The page is built from the intent the show started; during setup it finds the files
        // missing and finishes.
        PsAdActivity page = Robolectric.buildActivity(PsAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        assertTrue(page.isFinishing());
        // Only the failure arrives: no show, impression or close.
        assertEquals(Arrays.asList("showFail -20"), ev);
        assertFalse(AdHelper.isInterstitialReady());
        // The report reaches the provider later than the show, so the test waits for the first
        // query.
        TestGame.await(() -> !BgaInfoProvider.QUERIES.isEmpty());
        assertEquals(Arrays.asList("-1", "-20"), Arrays.asList(BgaInfoProvider.QUERIES.get(0).selectionArgs).subList(0, 2));
    }
}
