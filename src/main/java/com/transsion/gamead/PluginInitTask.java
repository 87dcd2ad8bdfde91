/*
 * Initializes the SDK from an Activity for the plugin layer. It logs a pluginInitFirst event
 * carrying the plugin version, sets AdSdkState.callBySupport, and in the main process runs the
 * Builder init with UtSupport's test devices and the given flags. It then applies the WebView data
 * suffix and logs a PluginInitEvent last.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.proguard.AdSdkState;
import com.transsion.gamead.proguard.PluginInitEvent;
import com.transsion.gamead.proguard.ProcessNameUtils;

public final class PluginInitTask implements Runnable {

    public final boolean debuggable;
    public final String env;
    public final boolean totalSwitch;
    public final Activity activity;

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        bundle.putString("target", "gamead");
        bundle.putString("action", "pluginInitFirst");
        bundle.putString("pluginVersion", "1.2.2.0");
        AnalyticsTracker.logTrigger(bundle);
        AdSdkState.callBySupport = true;
        Context context = activity.getApplication();
        String processName = ProcessNameUtils.getProcessName(context);
        // AdInitializer.init repeats this check and applies the WebView suffix itself. The call
        // after this block also reaches non-main processes, where the suffix is set and any
        // failure is only logged.
        if (context.getPackageName().equals(processName)) {
            AdInitializer.init((new AdInitializer.Builder(activity.getApplication())).setEnv(env).setTestDeviceIds(UtSupport.testDevices).setDebuggable(debuggable).setTotalSwitch(totalSwitch));
        }
        AdInitializer.applyWebViewDataSuffix(activity.getApplication());
        AnalyticsTracker.logTrigger((new PluginInitEvent()).bundle);

    }

    public PluginInitTask(Activity activity, String env, boolean debuggable, boolean totalSwitch) {
        super();
        this.activity = activity;
        this.env = env;
        this.debuggable = debuggable;
        this.totalSwitch = totalSwitch;
    }
}
