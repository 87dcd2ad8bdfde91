/*
 * Stand-in for the GameCore library's TrackerChannel (not the real library), written from the
 * SDK's calls. The SDK only uses it as a class literal passed to TrackerHelper.getTracker.
 */
package com.transsion.gamecore.track;

/**
 * The tracker type for the channel tracker; it carries no state in the stand-in.
 */
public class TrackerChannel {
}
