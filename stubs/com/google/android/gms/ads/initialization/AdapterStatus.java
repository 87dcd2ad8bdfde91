/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * The initialization state of one adapter (a plain value, so Gson can serialize it).
 */
package com.google.android.gms.ads.initialization;

/** The state of one adapter. */
public final class AdapterStatus {
    /** Initialization states (the stand-in's adapter is always ready). */
    public enum State {
        READY
    }

    private final State initializationState;

    AdapterStatus(State initializationState) {
        this.initializationState = initializationState;
    }

    public State getInitializationState() {
        return initializationState;
    }
}
