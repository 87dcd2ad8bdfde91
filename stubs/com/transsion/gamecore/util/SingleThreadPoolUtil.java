/*
 * Stand-in for the GameCore library's SingleThreadPoolUtil (not the real library), written from
 * the SDK's calls. It runs tasks one at a time, in submission order, on one background thread.
 */
package com.transsion.gamecore.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single-thread executor shared by the whole process.
 */
public final class SingleThreadPoolUtil {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "gamecore-single-thread");
        t.setDaemon(true);
        return t;
    });

    private SingleThreadPoolUtil() {
    }

    /** Queues the task; tasks run in the order they were given. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
