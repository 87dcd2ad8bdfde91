/*
 * Checks that tapping the no-network dialog's container dismisses it, and that a later activity
 * started while still offline gets no new dialog.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkDialogTapTest {

    @Test
    public void aTapClosesTheDialogForGood() {
        assertEquals(200, TestGame.init());
        NetworkWatchTest.setNetwork(null);
        Robolectric.buildActivity(Activity.class).setup();
        TestGame.await(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());

        // The dialog's container view takes the tap.
        dialog.findViewById(R.id.container).performClick();
        TestGame.await(() -> true);
        assertFalse(dialog.isShowing());

        Robolectric.buildActivity(Activity.class).setup();
        TestGame.await(() -> true);
        // The latest dialog is still the tapped one, so the second activity got none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
