/*
 * Runs analytics work one task at a time, in submission order, on a single daemon thread named
 * GAD_Analytics, which never keeps the process alive.
 */
package tracking;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Background executor of the analytics module.
 */
public final class TaskExecutors {

    public static final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GAD_Analytics");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutors() {
    }
}
