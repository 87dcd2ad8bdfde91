/*
 * Offers two queues. execute always posts to the main looper, even when called on the main thread,
 * so the task runs on a later loop pass. executor posts to one background thread, so its tasks run
 * one at a time in the order they were submitted.
 */
package com.transsion.gamead.proguard;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Executor;

/**
 * Runs the SDK's work: execute posts to the main thread (the ad calls must run there), executor
 * runs in the shared background thread.
 */
public abstract class AdExecutor {

    /**
     * Handler that posts work to the main thread, created when this class first loads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Assigned in the static block below; every task given to it runs on that one thread.
     */
    public static final Executor executor;

    // Starts the shared background thread; on devices with few cores it runs at background priority.
    static {
        final int priority;
        // For example, 2 cores get background priority and 4 cores get the default.
        if(Runtime.getRuntime().availableProcessors() <= 2) {
            priority = Process.THREAD_PRIORITY_BACKGROUND;
        } else {
            priority = Process.THREAD_PRIORITY_DEFAULT;
        }
        // The thread is started here and never quit, so it lives as long as the process.
        HandlerThread handlerThread = new HandlerThread("SingletonHandlerThread", priority);
        handlerThread.start();
        executor = new Handler(handlerThread.getLooper())::post;
    }

    public static void execute(Runnable task) {
        mainHandler.post(task);
    }

}
