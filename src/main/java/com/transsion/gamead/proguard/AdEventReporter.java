/*
 * Reports activity events before and after the ad SDK is ready. While ready is false, each event
 * is queued as a "type-activityName" string and not logged. Once ready is true, each event is
 * logged through AnalyticsTracker on the common bundle. That bundle is built lazily from the app
 * context's package name and version name, the ad version and version_type 2. getCommonEvent hands
 * back one cached builder, so every logged event writes into the same bundle.
 */
package com.transsion.gamead.proguard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.AdVersionUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad platform sdk preinitialize analytics event report
 */
public final class AdEventReporter {

    /**
     * Entries look like "2-MainActivity". This class only adds to the list. The copy-on-write list
     * lets adds run while another thread iterates it.
     */
    public final CopyOnWriteArrayList<String> pendingEvents = new CopyOnWriteArrayList<>();
    //ready status
    public volatile boolean ready = false;
    //common params
    public EventBundleBuilder commonEvent;

    public void trackActivity(int type, String activityName) {
        // Before ready, the method neither logs nor touches SdkCoreHolder's context, so the
        // context is needed only once ready is true.
        if (!ready) {
            pendingEvents.add(type + "-" + activityName);
            return;
        }
        // Only types 0, 2, 4 and 5 are logged. After ready, any other type is dropped and is not
        // queued either.
        switch (type) {
            case 0 -> {
                EventBundleBuilder event = getCommonEvent();
                event.bundle.putInt("type", 0);
                AnalyticsTracker.logTrigger(event.putExtra("activityName", activityName).bundle);
            }
            case 2 -> {
                EventBundleBuilder event = getCommonEvent();
                event.bundle.putInt("type", 2);
                AnalyticsTracker.logTrigger(event.putExtra("activityName", activityName).bundle);
            }
            case 4 -> {
                EventBundleBuilder event = getCommonEvent();
                event.bundle.putInt("type", 4);
                AnalyticsTracker.logTrigger(event.putExtra("activityName", activityName).bundle);
            }
            case 5 -> {
                EventBundleBuilder event = getCommonEvent();
                event.bundle.putInt("type", 5);
                AnalyticsTracker.logTrigger(event.putExtra("activityName", activityName).bundle);
            }
            default -> {

            }
        }
    }

    /**
     * The builder is cached, so "type" and "activityName" from the previous event stay in its
     * bundle until the next event overwrites them.
     */
    public EventBundleBuilder getCommonEvent() {
        if (commonEvent != null) {
            return commonEvent;
        }
        // This requires SdkCoreHolder.INSTANCE.context to be set before the first ready event,
        // because it is used without a null check.
        Context context = SdkCoreHolder.INSTANCE.context;
        String apkg = context.getPackageName();
        String avn = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(apkg, 0);
            avn = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        String adVer = AdVersionUtils.getAdVersion(context);
        EventBundleBuilder event = new EventBundleBuilder();
        event.bundle.putInt("version_type", 2);
        commonEvent = event.putExtra("apkg", apkg)
                .putExtra("ad_ver", adVer);
        if (!TextUtils.isEmpty(avn)) {
            commonEvent.putExtra("avn", avn);
        }
        return commonEvent;
    }
}
