/*
 * Checks that an interstitial kept on the device for offline use goes through load, show and
 * close. storeOfflineAd writes two PNG files under filesDir/ad/77 and puts an enable switch and
 * the ad's JSON into EncryptSP, all before TestGame.init starts the SDK. The listeners append to
 * the shared ev list, so each assertion on ev checks both which callbacks came and their order.
 * The SDK's track reports are read back from BgaInfoProvider.QUERIES.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.common.bgainfo.BgaInfoProvider;
import com.transsion.gamead.impl.ps.PsAdActivity;
import com.transsion.gamecore.util.EncryptSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineInterstitialTest {
    /**
     * Callback names in arrival order; both listeners write here, and the result of the reload
     * after the close lands here too.
     */
    final List<String> ev = new ArrayList<>();

    /** Leaves an offline ad as the store app would: its JSON, its files, and the switch on. */
    static void storeOfflineAd(Application app) throws Exception {
        // The folder name matches the planId 77 in the JSON below, and the last assertion checks
        // that this folder is deleted after the close.
        File dir = new File(app.getFilesDir(), "ad/77");
        // mkdirs returns false if the folder already exists, so this assertion also requires that
        // no earlier ad is left there.
        assertTrue(dir.mkdirs());
        for (String name : new String[]{"icon.png", "image.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        EncryptSP.init(app);
        EncryptSP.putBoolean("offline_ad_enable", true);
        EncryptSP.putString("adInfo", "{\"planId\":\"77\",\"iconName\":\"icon.png\",\"imageName\":\"image.png\","
                + "\"appName\":\"Offline Game\",\"appDesc\":\"A game\",\"openType\":1}");
    }

    @Test
    public void offlineAdLoadsShowsInPsAdActivityAndReportsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the provider under this authority so that the track reports the test expects
        // are kept in its QUERIES list.
        Robolectric.setupContentProvider(BgaInfoProvider.class, "com.common.bgainfo.provider");
        storeOfflineAd(app);
        assertEquals(200, TestGame.init());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        AdHelper.loadInterstitial(game, new GameAdLoadListener() {
            public void onAdLoaded() { ev.add("loaded"); }
            public void onAdFailedToLoad(int code, String msg) { ev.add("fail " + code); }
        });
        // Checked with no TestGame.await, so the offline load must report before loadInterstitial
        // returns.
        assertEquals(Arrays.asList("loaded"), ev);
        assertTrue(AdHelper.isInterstitialReady());

        AdHelper.showInterstitial(game, new GameAdShowListener() {
            public void onShow() { ev.add("show"); }
            public void onAdImpression() { ev.add("impression"); }
            public void onClick() { ev.add("click"); }
            public void onClose() { ev.add("close"); }
            public void onShowFailed(int code, String msg) { ev.add("showFail " + code); }
        });
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(PsAdActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started intents, so the test creates the ad page itself from
        // the captured intent.
        ActivityController<PsAdActivity> page = Robolectric.buildActivity(PsAdActivity.class, started).setup();
        assertEquals("Offline Game", ((TextView) page.get().findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(Arrays.asList("loaded", "show"), ev);

        page.get().findViewById(R.id.btn_close).performClick();
        assertTrue(page.get().isFinishing());
        assertFalse(AdHelper.isInterstitialReady());
        // The two reports arrive asynchronously; each is a query on /track whose first two
        // selection arguments are the plan id and "1" for the first report, "3" for the second.
        TestGame.await(() -> BgaInfoProvider.QUERIES.size() == 2);
        for (int i = 0; i < 2; i++) {
            BgaInfoProvider.Query query = BgaInfoProvider.QUERIES.get(i);
            assertEquals("/track", query.path);
            assertEquals(Arrays.asList("77", i == 0 ? "1" : "3"), Arrays.asList(query.selectionArgs).subList(0, 2));
        }
        // The close reloads online with the game's load listener, and the offline ad is gone.
        TestGame.await(() -> ev.size() == 4);
        // The second "loaded" comes from the reload after the close; no impression or click
        // callback is heard in this flow.
        assertEquals(Arrays.asList("loaded", "show", "close", "loaded"), ev);
        assertFalse(new File(app.getFilesDir(), "ad/77").exists());
    }
}
