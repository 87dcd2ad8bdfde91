/*
 * Logs, when the activity is created, whether the ad SDK reports itself initialized. The printed
 * value depends on how far init has got by then.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.transsion.gamead.AdInitializer;

/**
 * The example game's only screen.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("Game: GameActivity created, ad SDK initialized = " + AdInitializer.isInitialized());
    }
}
