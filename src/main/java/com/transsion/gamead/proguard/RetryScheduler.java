/*
 * Posts delayed reloads of retryTask on the main thread, with two separate budgets: timed retries
 * after failures and retries when the network reconnects. Callers set tag, adUnit, retryTask,
 * listener and the limits before use. Once maxRetries is used up, a timed retry reports the error
 * and resets. Network retries stop silently at their limit unless connectionRetryEnabled is set.
 */
package com.transsion.gamead.proguard;

import android.os.Handler;
import android.os.Looper;

public final class RetryScheduler {
    public String tag;
    public String adUnit;
    public Runnable retryTask;
    public AdErrorCallback listener;
    public long retryInterval;
    public int maxRetries;
    public long networkRetryInterval;
    public int maxNetworkRetries;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean configured = false;
    public int state = 1;
    public int retryCount = 0;

    public int networkRetryCount = 0;
    public boolean connectionRetryEnabled = false;

    public void scheduleRetry(int code, String msg) {
        // With maxRetries 2, the first two failures post retryTask and the third calls onError and
        // clears every counter.
        if (retryCount >= maxRetries) {
            listener.onError(code, msg);
            reset();
            return;
        }
        retryCount++;
        GameAdLog.debug(tag, "Will retry to load " + adUnit + " in next time = " + retryInterval + ". Current retry time = " + retryCount);
        handler.postDelayed(retryTask, retryInterval);
    }

    public void retryOnNetworkConnected(int code, String msg) {
        if (networkRetryCount >= maxNetworkRetries) {
            GameAdLog.debug(tag, "Up to max retry time while network is connect.");
            if (connectionRetryEnabled) {
                listener.onError(code, msg);
            }
            return;
        }

        networkRetryCount++;
        GameAdLog.debug(tag, "Will retry to load " + adUnit + " due to network is connect. Current retry time is " + networkRetryCount);
        handler.postDelayed(retryTask, networkRetryInterval);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        this.state = 1;
        this.retryCount = 0;
        this.networkRetryCount = 0;
        this.connectionRetryEnabled = false;
    }
}
