/*
 * Checks that a NoNetDialog shown for an activity started offline stops its polling once the
 * network returns, even after that activity was destroyed. The network is switched with
 * NetworkWatchTest.setNetwork, which also notifies the registered callbacks.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.transsion.gamead.proguard.NoNetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkDialogActivityGoneTest {

    @Test
    public void theDialogStopsPollingOnceTheNetworkIsBackAfterItsActivityWentAway() {
        assertEquals(200, TestGame.init());
        // Kept before going offline, so the same network info can be restored later.
        NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        NetworkWatchTest.setNetwork(null);
        // Being offline at activity start makes the dialog appear for this activity.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        TestGame.await(() -> true);
        NoNetDialog dialog = (NoNetDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        game.pause().stop().destroy();
        NetworkWatchTest.setNetwork(online);
        // A null timer means the dialog has stopped polling.
        TestGame.await(() -> dialog.timer == null);
    }
}
