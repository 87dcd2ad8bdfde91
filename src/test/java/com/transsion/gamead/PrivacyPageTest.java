/*
 * Checks that UtSupport.openPrivacy opens PrivacyActivity with a titled action bar, the policy
 * page loaded in its WebView, a read event sent to analytics, and an up arrow that finishes the
 * page.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Intent;
import android.webkit.WebView;

import com.transsion.gamead.policy.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import athenaevent.AthenaEvent;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPageTest {

    @Test
    public void openPrivacyShowsThePolicyPageWithATitledToolbar() {
        assertEquals(200, TestGame.init());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UtSupport.openPrivacy(game);
        // A condition that is already true still idles the main looper once, letting main-thread
        // work queued by openPrivacy run before the intent is read.
        TestGame.await(() -> true);
        // The page is started from the application, not from the game activity, so the
        // application's shadow holds the intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class, started).setup();
        PrivacyActivity page = controller.get();
        assertEquals("Game SDK Privacy Policy", page.getActionBar().getTitle());
        assertTrue((page.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("https://policy.example/static/h5sdk_policy/en.html", shadowOf(webView).getLastLoadedUrl());
        boolean read = false;
        // The read event must already be in AthenaEvent.SENT once the page is set up; the loop
        // walks the list under the list's own lock.
        synchronized (AthenaEvent.SENT) {
            for (AthenaEvent event : AthenaEvent.SENT) {
                read |= "privacy".equals(event.params.getString("target"))
                        && "read".equals(event.params.getString("action"));
            }
        }
        assertTrue(read);

        // The up arrow closes the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        // clickMenuItem delivers android.R.id.home as a menu item selection, the path the up arrow
        // takes, and that must finish the page.
        assertTrue(page.isFinishing());
        controller.destroy();
    }
}
