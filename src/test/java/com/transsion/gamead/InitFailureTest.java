/*
 * Checks that init with "noappid" as the env ends in state 400, that the message sent with it is
 * InitManager's non-empty errorMessage, and that the SDK stays uninitialized.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitFailureTest {

    @Test
    public void emptyGoogleAppIdEndsInitWith400AndItsReason() {
        // A one-slot array, because the lambda may only capture effectively final locals; null
        // means no state has arrived yet.
        String[] result = {null};
        AdInitializer.setInitListener((state, message) -> result[0] = state + ":" + message);
        AdInitializer.init(RuntimeEnvironment.getApplication(), "noappid", true);
        // The state reaches the listener later than init returns, so the test waits until the slot
        // is written.
        TestGame.await(() -> result[0] != null);

        assertEquals("400:" + InitManager.errorMessage, result[0]);
        assertFalse(InitManager.errorMessage.isEmpty());
        assertFalse(AdInitializer.isInitialized());
    }
}
