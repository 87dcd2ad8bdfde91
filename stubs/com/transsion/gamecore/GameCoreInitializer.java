/*
 * Stand-in for the GameCore library's GameCoreInitializer (not the real library), written from
 * the SDK's calls. It holds one process-wide instance with the app key, environment, application
 * and a background executor. The instance is created on first use, so get() never returns null,
 * and init(Builder) fills in that same instance.
 */
package com.transsion.gamecore;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide GameCore state. Callers read and write the public fields directly.
 */
public final class GameCoreInitializer {

    private static GameCoreInitializer instance;

    /** App key of the game; the SDK writes it after reading its asset config. */
    public volatile String appKey;

    /** Environment name given to init, e.g. "release" or "test". */
    public volatile String env;

    /** Background executor (one daemon worker thread) for work the SDK hands to GameCore. */
    public final Executor executor;

    /** The application given to init; null until init runs. */
    public volatile Application application;

    private GameCoreInitializer() {
        ExecutorService service = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "gamecore-executor");
            t.setDaemon(true);
            return t;
        });
        executor = service;
    }

    /**
     * Stores the builder's application and env in the single instance (created if needed). An app
     * key set before init is kept.
     */
    public static void init(Builder builder) {
        GameCoreInitializer core = get();
        core.application = builder.application;
        core.env = builder.env;
    }

    /** Returns the single instance, creating an empty one if init has not run yet. */
    public static synchronized GameCoreInitializer get() {
        if (instance == null) {
            instance = new GameCoreInitializer();
        }
        return instance;
    }

    /** Returns the application context, or null before init. */
    public static Context getApp() {
        Application app = get().application;
        return app == null ? null : app.getApplicationContext();
    }

    /**
     * Collects the init settings. Debuggable and the main thread handler are accepted and kept in
     * the builder; nothing in the stand-in reads them.
     */
    public static final class Builder {
        final Application application;
        boolean debuggable;
        String env;
        Handler mainThreadHandler;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setEnv(String env) {
            this.env = env;
            return this;
        }

        public Builder setMainThreadHandler(Handler handler) {
            this.mainThreadHandler = handler;
            return this;
        }
    }
}
