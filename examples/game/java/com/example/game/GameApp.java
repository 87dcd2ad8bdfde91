/*
 * Starts the ad SDK from the Application's onCreate. It registers a listener that prints each init
 * state and message, then calls init with the test environment and debug enabled.
 */
package com.example.game;

import android.app.Application;

import com.transsion.gamead.AdInitializer;

/**
 * The example game's Application: it starts the ad SDK as a game does.
 */
public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener is set before init, so it is already registered when init reports its
        // state.
        AdInitializer.setInitListener((state, message) ->
                System.out.println("Game: InitListener.onStateChange(" + state + ", \"" + message + "\")"));
        AdInitializer.init(new AdInitializer.Builder(this).setEnv("test").setDebuggable(true));
    }
}
