/*
 * Stand-in for the GameCore library's ChannelHelper (not the real library), written from the
 * SDK's calls. The stand-in has no channel routing: getChannel hands back the tracker it is given.
 */
package com.transsion.gamecore.apihelper;

/**
 * Channel lookup for a tracker.
 */
public final class ChannelHelper {

    private ChannelHelper() {
    }

    /** Returns the given tracker unchanged (the SDK ignores the result). */
    public static <T> T getChannel(T tracker) {
        return tracker;
    }
}
