/*
 * Activity lifecycle hooks plus clearCurrentActivity. CoreListenerAdapter implements them by
 * forwarding to the event reporter.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;

/**
 * Activity events that SdkCore hands to its listeners.
 */
public interface ActivityCallbacks {
    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void clearCurrentActivity();
}
