/*
 * AdManager.destroyNative posts this to the SDK handler when called off the main thread. It logs
 * and destroys the slot manager's native ad, as the main-thread path does.
 */
package com.transsion.gamead;

import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.AdSlotManager;

public final class NativeDestroyTask implements Runnable {

    public final AdManager manager;

    public NativeDestroyTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        GameAdLog.debug("GAD_Native", "User want to closed native ad.");
        AdSlotManager adSlotManager = AdSlotManager.instance;
        adSlotManager.getNativeAd().onDestroy();
    }
}
