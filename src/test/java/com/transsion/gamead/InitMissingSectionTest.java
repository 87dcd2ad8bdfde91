/*
 * Checks that picking an env ("staging") through the Builder makes init end in state 400 with a
 * message that names game_sdk_config.json.
 */
package com.transsion.gamead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitMissingSectionTest {

    @Test
    public void envWithoutItsConfigSectionEndsInitWith400() {
        String[] result = {null};
        AdInitializer.setInitListener((state, message) -> result[0] = state + ":" + message);
        AdInitializer.init(new AdInitializer.Builder(RuntimeEnvironment.getApplication()).setEnv("staging"));
        TestGame.await(() -> result[0] != null);

        // Only the prefix of the result is pinned; the rest must name the config file that the
        // section is missing from.
        assertTrue(result[0].startsWith("400:"));
        assertTrue(result[0].contains("game_sdk_config.json"));
    }
}
