/*
 * Plain shared state of the risk watch, with no behaviour of its own. RiskReportTask clears
 * reportTask when it runs. pending is a copy-on-write set, so it can be read and changed from
 * several threads without locking.
 */
package com.transsion.gamead.proguard;

import android.content.Context;
import android.os.Handler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Risk watch state: the report task posted at app start until init cancels it, the live activity
 * count, the watched ad activities and the time of the last ad show or click.
 */
public final class RiskChecker {
    public Context context;
    public Handler handler;
    public Handler mainHandler;
    public RiskReportTask reportTask;
    public int activityCount;
    public final Set<String> pending = new CopyOnWriteArraySet<>();
    /**
     * Elapsed-realtime milliseconds of the last ad show or click; 0 when none is recorded.
     */
    public volatile long lastShowTime;
}
