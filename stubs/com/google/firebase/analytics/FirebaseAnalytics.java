/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics (not the real library), written from the
 * SDK's calls. logEvent keeps each event in a public list that tests can read.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One process-wide analytics instance.
 */
public final class FirebaseAnalytics {

    /** An event passed to logEvent. */
    public static final class Event {
        public final String name;
        /** A copy of the parameters, or null when none were given. */
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    /** Every event logged, oldest first. */
    public static final List<Event> LOGGED = Collections.synchronizedList(new ArrayList<>());

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /** Returns the single instance. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Records the event with a copy of its parameters. */
    public void logEvent(String name, Bundle params) {
        LOGGED.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** Empties LOGGED (for tests). */
    public static void clear() {
        LOGGED.clear();
    }
}
