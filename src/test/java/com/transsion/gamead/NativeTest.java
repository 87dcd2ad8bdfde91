/*
 * Exercises native ads through AdHelper: loadNative, then showNative with a position, size and
 * template number, then closeNative. A shown ad goes into a container added to the activity's
 * content view. Template 1 takes the given margins and size, template 2 lays image and text out
 * horizontally, and template 3 fills the parent. Tests run in name order because loadShowClose
 * needs nothing loaded yet.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.transsion.gamead.impl.TGNativeIconView;
import com.transsion.gamead.impl.TGNativeMediaView;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NativeTest {
    /**
     * Both listeners write here, so load and show callbacks interleave in one ordered log.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final GameAdLoadListener loadListener = new GameAdLoadListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int code, String message) { events.add("fail " + code); }
    };

    private final GameAdShowListener showListener = new GameAdShowListener() {
        public void onShow() { events.add("show"); }
        public void onAdImpression() { events.add("imp"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
        public void onShowFailed(int code, String message) { events.add("showFail " + code); }
    };

    /**
     * Clears the log, loads, waits for "loaded" and requires a ready ad, so callers can assume one
     * afterwards.
     */
    private void load() {
        events.clear();
        AdHelper.loadNative(activity, loadListener);
        TestGame.await(() -> events.contains("loaded"));
        assertTrue(AdHelper.isNativeReady());
    }

    @Before
    public void initOnce() {
        // Initializes only when no earlier test in this process has done so.
        if (!AdInitializer.isInitialized()) {
            assertEquals(200, TestGame.init());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadShowClose() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Runs first (name order): shown before any native ad was loaded.
        AdHelper.showNative(activity, 0, 0, 100, 100, 1, showListener);
        assertEquals("[showFail -90]", events.toString());
        // Template 1: a container at x/y, width x height, filled from the ad.
        load();
        // Template 1 at x=10, y=20, sized 600 by 400, becomes left and top margins of 10 and 20
        // and a layout size of 600 by 400, as checked below.
        AdHelper.showNative(activity, 10, 20, 600, 400, 1, showListener);
        // Waiting for the impression means the container has been filled before its views are
        // read.
        TestGame.await(() -> events.contains("imp"));
        FrameLayout container = activity.findViewById(R.id.native_ad_container);
        assertEquals(content, container.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);
        assertEquals(600, lp.width);
        assertEquals(400, lp.height);
        assertEquals("Stand-in Game", ((TextView) activity.findViewById(R.id.headline)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.cta)).getText().toString());
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rating_bar)).getRating(), 0.01);
        assertTrue(((TGNativeIconView) activity.findViewById(R.id.icon_container)).getIconView() != null);
        assertTrue(((TGNativeMediaView) activity.findViewById(R.id.media_container)).getMediaView() != null);
        // Showing consumes the loaded ad, so it is not ready while on screen.
        assertFalse(AdHelper.isNativeReady());
        // The expected log has no show entry: this native show calls onImpression, then onClick
        // and onClose, but never onShow.
        activity.findViewById(R.id.cta).performClick();
        TestGame.await(() -> events.contains("close"));
        assertEquals("[loaded, imp, click, close]", events.toString());
        // closeNative removes the container from the view tree entirely.
        AdHelper.closeNative();
        assertNull(activity.findViewById(R.id.native_ad_container));
        assertFalse(AdHelper.isNativeReady());
    }

    @Test
    public void showWithoutAFreshLoadFailsWith90() {
        // A load followed by closeNative without a show discards the ad, so the next show fails
        // with -90.
        load();
        AdHelper.closeNative();
        events.clear();
        AdHelper.showNative(activity, 0, 0, 100, 100, 1, showListener);
        assertEquals("[showFail -90]", events.toString());
    }

    @Test
    public void templatesTwoAndThreeAndCloseFromAnotherThread() throws Exception {
        // Template 2 puts the image left of the text; closeNative from another thread removes it
        // on the main thread.
        load();
        AdHelper.showNative(activity, 0, 0, 600, 200, 2, showListener);
        // The first child of native_ad is the template layout; a horizontal orientation marks
        // template 2.
        LinearLayout template = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.native_ad)).getChildAt(0);
        assertEquals(LinearLayout.HORIZONTAL, template.getOrientation());
        // closeNative runs on a worker thread and the removal happens on the main thread, so the
        // test awaits it rather than checking at once.
        Thread thread = new Thread(AdHelper::closeNative);
        thread.start();
        thread.join();
        TestGame.await(() -> activity.findViewById(R.id.native_ad_container) == null);

        // Template 3 is full screen, whatever the size asked for.
        load();
        // For template 3 the 10, 20, 600, 400 arguments have no effect: the container is
        // MATCH_PARENT in both directions.
        AdHelper.showNative(activity, 10, 20, 600, 400, 3, showListener);
        FrameLayout container = activity.findViewById(R.id.native_ad_container);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertEquals("Stand-in Game", ((TextView) activity.findViewById(R.id.headline)).getText().toString());
    }
}
