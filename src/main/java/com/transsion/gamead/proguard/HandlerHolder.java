package com.transsion.gamead.proguard;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public abstract class HandlerHolder {

    /**
     * Handler that posts work to the main thread, created when this class first loads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Starts the shared background thread; on devices with few cores it runs at background priority.
    static {
        final int priority;
        // For example, 2 cores get background priority and 4 cores get the default.
        if(Runtime.getRuntime().availableProcessors() <= 2) {
            priority = Process.THREAD_PRIORITY_BACKGROUND;
        } else {
            priority = Process.THREAD_PRIORITY_DEFAULT;
        }
        HandlerThread handlerThread = new HandlerThread("SingletonHandlerThread", priority);
        handlerThread.start();
        new Handler(handlerThread.getLooper());
    }

}
