/*
 * Drives the banner through UtSupport's bridge calls. configBanner and setBannerStyle, called
 * before a load, set the layout params and style that load uses. setBannerVisibility maps 0, 1 and
 * 2 to VISIBLE, INVISIBLE and GONE. closeBanner detaches the view but keeps it for reuse, with the
 * style back at 0. destroyBanner removes the view and forgets it. loadAndReadStyle loads, then
 * reads bannerStyle from the ad held in AdSlotManager's banner slot.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transsion.gamead.impl.TGBannerView;
import com.transsion.gamead.proguard.BannerAdBase;
import com.transsion.gamead.proguard.AdSlotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerBridgeTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final GameAdBannerListener listener = new GameAdBannerListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int code, String message) { events.add("fail " + code); }
        public void onAdImpression() { }
        public void onAdOpened() { }
        public void onAdClosed() { }
    };

    private int loadAndReadStyle() {
        events.clear();
        UtSupport.loadBanner(activity, listener);
        TestGame.await(() -> events.contains("loaded"));
        // The cast needs a finished load, which the await above ensures.
        return ((BannerAdBase) AdSlotManager.instance.bannerAdSlot.ad).bannerStyle;
    }

    /**
     * Returns the view's visibility after the queued change has run, so callers compare it against
     * View constants.
     */
    private int visibility(int value) {
        UtSupport.setBannerVisibility(value);
        TestGame.await(() -> true);
        return UtSupport.getTGBannerView().getVisibility();
    }

    @Test
    public void unityBridgeConfiguresShowsClosesAndDestroysTheBanner() {
        assertEquals(200, TestGame.init());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        // Config and style set before the load are used by it; the style only once.
        UtSupport.configBanner(activity, 300, 120, 30, 1, 2);
        UtSupport.setBannerStyle(activity, 1);
        assertEquals(1, loadAndReadStyle());
        TGBannerView banner = UtSupport.getTGBannerView();
        assertSame(content, banner.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(300, lp.width);
        assertEquals(120, lp.height);
        assertEquals(30, lp.getMarginStart());
        assertEquals(Gravity.TOP | Gravity.END, lp.gravity);

        assertEquals(View.INVISIBLE, visibility(1));
        assertEquals(View.GONE, visibility(2));
        assertEquals(View.VISIBLE, visibility(0));

        // Close keeps the view but not its ad; the next load shows a new one, in the default style.
        UtSupport.closeBanner(activity);
        TestGame.await(() -> true);
        assertNull(banner.getParent());
        assertSame(banner, UtSupport.getTGBannerView());
        // The style reads 0 now, so the earlier setBannerStyle applied to one load only.
        assertEquals(0, loadAndReadStyle());
        assertSame(content, banner.getParent());
        // One child after the reload means the new ad replaced the old one instead of being added
        // beside it.
        assertEquals(1, banner.getChildCount());

        // Destroy removes it and forgets it; a visibility change queued behind it finds no banner.
        UtSupport.destroyBanner(activity);
        // The visibility call must not bring the view back; the asserts below show it stays
        // detached and forgotten.
        UtSupport.setBannerVisibility(1);
        TestGame.await(() -> true);
        assertNull(banner.getParent());
        assertNull(UtSupport.getTGBannerView());
    }
}
