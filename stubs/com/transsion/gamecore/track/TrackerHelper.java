/*
 * Stand-in for the GameCore library's TrackerHelper (not the real library), written from the
 * SDK's calls. It creates one tracker per class (through its no-arg constructor) and caches it.
 */
package com.transsion.gamecore.track;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of tracker instances, one per tracker class.
 */
public final class TrackerHelper {

    private static final Map<Class<?>, Object> TRACKERS = new ConcurrentHashMap<>();

    private TrackerHelper() {
    }

    /**
     * Returns the cached tracker of this class, creating it on first use.
     *
     * @throws IllegalArgumentException when the class has no accessible no-arg constructor
     */
    public static <T> T getTracker(Class<T> type) {
        Object tracker = TRACKERS.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Can not create tracker " + t.getName(), e);
            }
        });
        return type.cast(tracker);
    }
}
