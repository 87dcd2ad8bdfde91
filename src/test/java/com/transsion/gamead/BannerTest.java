/*
 * Checks TGBannerView on its own. A load adds the view to the activity's content as
 * banner_ad_container, full width at the bottom, with the ad view banner_ad inside. The listener
 * sees loaded and impression, then opened and closed after a click. With AdConfigHelper's adSwitch
 * forced to 0 by reflection, a load fails with -40 and adds nothing; set back to 1, the same view
 * loads again. Init runs only when an earlier test has not already done it, and each test gets a
 * fresh activity and banner.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.impl.TGBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private final List<String> events = new ArrayList<>();

    private final GameAdBannerListener listener = new GameAdBannerListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int code, String message) { events.add("fail " + code); }
        public void onAdImpression() { events.add("imp"); }
        public void onAdOpened() { events.add("opened"); }
        public void onAdClosed() { events.add("closed"); }
    };

    private Activity activity;
    private TGBannerView banner;

    @Before
    public void initOnce() {
        if (!AdInitializer.isInitialized()) {
            assertEquals(200, TestGame.init());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = AdHelper.newInstanceTGBannerView(activity);
        banner.setListener(listener);
    }

    @Test
    public void loadShowClose() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner loads into banner_ad_container, full width at the bottom of the content.
        banner.load(activity);
        TestGame.await(() -> events.contains("imp"));
        assertEquals("[loaded, imp]", events.toString());
        assertSame(banner, activity.findViewById(R.id.banner_ad_container));
        assertSame(content, banner.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, lp.width);
        assertSame(banner, activity.findViewById(R.id.banner_ad).getParent());
        // The click drives the open and close callbacks, which arrive later, so the test waits for
        // closed.
        activity.findViewById(R.id.banner_ad).performClick();
        TestGame.await(() -> events.contains("closed"));
        assertEquals("[loaded, imp, opened, closed]", events.toString());
        banner.close(activity);
        assertNull(banner.getParent());
    }

    @Test
    public void refusedWith40ExactlyWhenAdsAreOff() throws Exception {
        // The cloud switch off: refused with -40 and nothing is added.
        Field adSwitch = AdConfigHelper.class.getDeclaredField("adSwitch");
        adSwitch.setAccessible(true);
        adSwitch.setInt(null, 0);
        banner.load(activity);
        TestGame.await(() -> true);
        assertEquals("[fail -40]", events.toString());
        // No parent: a refused load never attaches the view.
        assertNull(banner.getParent());

        // Back on: the same view loads.
        adSwitch.setInt(null, 1);
        events.clear();
        banner.load(activity);
        TestGame.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        // Closed so the view does not stay attached after the test.
        banner.close(activity);
    }
}
