/*
 * Wraps AdHelper.destroyAppOpenAd as a Runnable so callers can queue it on an executor.
 */
package com.transsion.gamead;

public final class DestroyAppOpenAdTask implements Runnable {

    @Override
    public final void run() {
        AdHelper.destroyAppOpenAd();
    }

    public DestroyAppOpenAdTask() {
        super();
    }
}
