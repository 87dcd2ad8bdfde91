/*
 * Checks the offline interstitial's install button for three open types. Type 1 queries
 * BgaInfoProvider's /openHalfPage path with the plan id. Type 2 starts an ACTION_VIEW on the link.
 * Type 3 opens PsInterstitialWebViewActivity on the link, and its home button finishes it. The
 * offline ad comes from EncryptSP's adInfo JSON plus icon and image files under files/ad/<planId>,
 * and is shown in PsAdActivity.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.common.bgainfo.BgaInfoProvider;
import com.transsion.gamead.impl.ps.PsAdActivity;
import com.transsion.gamead.impl.ps.PsInterstitialWebViewActivity;
import com.transsion.gamecore.util.EncryptSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OfflineInterstitialInstallTest {
    /**
     * Set at the start of the test; showAndInstall reads both.
     */
    Application app;
    Activity game;

    /** Stores an offline ad with the given install target, loads it, shows it, taps install. */
    PsAdActivity showAndInstall(int openType, String link) throws Exception {
        // Files go under ad/<planId>; the planId "5" in adInfo below matches this directory.
        File dir = new File(app.getFilesDir(), "ad/5");
        dir.mkdirs();
        for (String name : new String[]{"icon.png", "image.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Writes a small PNG under each file name that adInfo lists.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // openType picks what the install button does; link is its target, left empty for type 1.
        EncryptSP.putString("adInfo", "{\"planId\":\"5\",\"iconName\":\"icon.png\",\"imageName\":\"image.png\","
                + "\"appName\":\"Offline Game\",\"openType\":" + openType + ",\"link\":\"" + link + "\"}");
        Thread.sleep(550); // shows are throttled to one per 500 ms
        // Null listeners: only what starts after the install tap is examined.
        AdHelper.loadInterstitial(game, null);
        AdHelper.showInterstitial(game, null);
        // showInterstitial starts PsAdActivity from the game activity; the page is built from that
        // started intent because Robolectric does not launch it.
        PsAdActivity page = Robolectric.buildActivity(PsAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.btn_install).performClick();
        TestGame.await(() -> true);
        return page;
    }

    @Test
    public void installButtonOpensHalfPageDeepLinkAndWebPage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Registers BgaInfoProvider under its authority so the queries the SDK makes are recorded
        // in QUERIES.
        Robolectric.setupContentProvider(BgaInfoProvider.class, "com.common.bgainfo.provider");
        // EncryptSP must be initialized before any put; the offline_ad_enable flag is stored
        // before init runs.
        EncryptSP.init(app);
        EncryptSP.putBoolean("offline_ad_enable", true);
        assertEquals(200, TestGame.init());
        game = Robolectric.buildActivity(Activity.class).setup().get();

        PsAdActivity page = showAndInstall(1, "");
        TestGame.await(() -> BgaInfoProvider.QUERIES.stream().anyMatch(q -> q.path.equals("/openHalfPage")));
        // The first selection arg of the /openHalfPage query carries the plan id, "5".
        assertEquals("5", BgaInfoProvider.QUERIES.stream().filter(q -> q.path.equals("/openHalfPage")).findFirst().get().selectionArgs[0]);
        // Closes the page before the next round.
        page.findViewById(R.id.btn_close).performClick();

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=offline.game"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.app";
        store.activityInfo.name = "StoreActivity";
        // Gives the ACTION_VIEW intent a resolving activity, so the link has a handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, store);
        showAndInstall(2, "market://details?id=offline.game").findViewById(R.id.btn_close).performClick();
        // The deep link is started from the application context, so it is read from the app's
        // shadow rather than the game's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(view.getData(), opened.getData());

        showAndInstall(3, "https://example.com/game").findViewById(R.id.btn_close).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        PsInterstitialWebViewActivity webPage = Robolectric.buildActivity(PsInterstitialWebViewActivity.class, web).setup().get();
        WebView webView = webPage.findViewById(R.id.webview);
        assertEquals("https://example.com/game", shadowOf(webView).getLastLoadedUrl());
        // The up button, android.R.id.home, finishes the web page.
        webPage.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(webPage.isFinishing());
    }
}
