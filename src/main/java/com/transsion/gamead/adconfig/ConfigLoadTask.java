/*
 * Runnable that passes its TrackEvent to AdConfigHelper.requestConfig, so getAdConfig can start a
 * cloud request off the caller's thread.
 */
package com.transsion.gamead.adconfig;

import com.transsion.gamead.proguard.TrackEvent;

public final class ConfigLoadTask implements Runnable{

    public final TrackEvent trackEvent;

    public ConfigLoadTask(TrackEvent event) {
        this.trackEvent = event;
    }

    @Override
    public final void run() {
        AdConfigHelper.requestConfig(trackEvent);
    }
}
