package com.transsion.game.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.UUID;
import java.util.concurrent.Executor;

import athenasession.AthenaSessionManager;
import athenaevent.AthenaEvent;
import athena.AthenaSdk;
import tracking.AthenaEventParams;
import tracking.FirebaseTracker;
import tracking.GadLog;
import tracking.SdkSwitches;
import tracking.TaskExecutors;

/**
 * <pre>
 *     desc   : 埋点相关工具类
 * </pre>
 */
public class AnalyticsTracker {

    /**
     * Assigned only inside the synchronized init, and volatile so getInstance on other threads
     * sees the finished tracker.
     */
    private volatile static AnalyticsTracker instance;
    final Context context;
    final String sessionId;
    static AthenaEventParams athena;
    static FirebaseTracker fireBase;
    static boolean athenaEnabled;
    static boolean firebaseEnabled;
    /**
     * ConfigLoader sets this later on the background executor, so readers may see null until it
     * finishes, then a key or "NA".
     */
    String appKey;

    public static class Options {
        private final Context context;
        boolean testMode;

        public Options(Context context) {
            this.context = context;
        }

        public AnalyticsTracker.Options setTestMode(boolean isTestMode) {
            this.testMode = isTestMode;
            return this;
        }
    }

    /**
     * Private, so only init builds one. The testMode flag can switch logging on but never switches
     * it off if it is already enabled.
     */
    private AnalyticsTracker(AnalyticsTracker.Options options) {
        boolean testMode = options.testMode;
        if (!GadLog.enabled) {
            GadLog.enabled = testMode;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Init game analytics.");
        sb.append(" The package name = ");
        sb.append(options.context.getPackageName());
        String str = sb.toString();
        if (GadLog.enabled) {
            Log.i("GAD_Analytics", str);
        }
        context = options.context;
        sessionId = UUID.randomUUID().toString();
        // Any Throwable from touching AthenaSdk leaves athenaEnabled false, which skips the Athena
        // setup below and leaves athena null.
        if (SdkSwitches.athenaEnabled) {
            try {
                int v = AthenaSdk.version;
                athenaEnabled = true;
                GadLog.log("Athena dependencies lib exist.");
            } catch (Throwable t) {
                GadLog.log("Athena dependencies lib not exist.");
            }
            if (athenaEnabled) {
                athena = new AthenaEventParams();
                Context context = options.context;
                athena.context = context;
                // sessionInfo first holds the package name for the metadata lookup, then is reused
                // for a fresh UUID.
                String sessionInfo = context.getPackageName();
                String channel = "";
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(sessionInfo, PackageManager.GET_META_DATA);
                    if (applicationInfo.metaData != null) {
                        channel = applicationInfo.metaData.getString("game_channel");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // This UUID is separate from the tracker's sessionId, which custom events send.
                sessionInfo = UUID.randomUUID().toString();
                GadLog.log("Init athena." + "Session info = " + sessionInfo);
                AthenaSdk.init(context, channel, 3622, false, true);
                AthenaSessionManager.init(context, 3622);
                AthenaSdk.setChannel((short) 0, channel);
                String adVersion = "";
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo.metaData != null) {
                        adVersion = applicationInfo.metaData.getString("game_ad_version");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    adVersion = "unknown";
                    e.printStackTrace();
                }
                AthenaEventParams.put("ad_sdk_version", adVersion);
                AthenaEventParams.put("ad_session_info", sessionInfo);
                AthenaEventParams.put("apkg", athena.context.getPackageName());
                try {
                    PackageInfo info = athena.context.getPackageManager().getPackageInfo(athena.context.getPackageName(), 0);
                    AthenaEventParams.put("apkg", athena.context.getPackageName());
                    AthenaEventParams.put("avn", info.versionName);
                } catch (Exception ignored) {
                    // ignored
                }
            }
        } else {
            GadLog.log("Disable init athena.");
        }

        // firebaseEnabled is set before anything here can throw, so it is always true after this
        // block and Firebase is always set up.
        try {
            firebaseEnabled = true;
            GadLog.log("Firebase dependencies lib exist.");
        } catch (Throwable e) {
            GadLog.log("Athena dependencies lib not exist.");
        }

        if (firebaseEnabled) {
            fireBase = new FirebaseTracker();
            Context context = options.context;
            GadLog.log("Init firebase.");
            fireBase.analytics = FirebaseAnalytics.getInstance(context);
        }

        // Config loads on the shared executor, so the constructor returns before appKey is set.
        ConfigLoader configLoader = new ConfigLoader(this, options);
        Executor executor = TaskExecutors.executor;
        executor.execute(configLoader);
    }

    /**
     * Throws instead of creating an instance on demand; init must run first.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            throw new NullPointerException("You should invoke the init method first!");
        }
        return instance;
    }

    /**
     * Synchronized so concurrent callers create at most one tracker; later calls only log, and
     * their options are ignored.
     */
    public static synchronized void init(AnalyticsTracker.Options options) {
        if (instance == null) {
            instance = new AnalyticsTracker(options);
        } else {
            if (GadLog.enabled) {
                Log.i("GAD_Analytics", "Track sdk has been initialized.");
            }
        }
    }

    /**
     * Sends to Athena only if it was set up. Firebase gets a copy of params, so adding oneId
     * leaves the caller's Bundle unchanged.
     */
    public static void logTrigger(Bundle params) {
        if (athena != null) {
            AthenaEvent event = new AthenaEvent("game_sdk_trigger", 3622);
            event.addParams(params, null).send();
        }
        if (fireBase != null) {
            Bundle firebaseParams = new Bundle(params);
            if (athenaEnabled) {
                // If fetching oneId fails, the error is dropped and the event is still logged
                // without it.
                try {
                    firebaseParams.putString("oneId", AthenaSessionManager.getInstance().getOneId(3622));
                } catch (Throwable t) {
                    // ignored
                }
            }
            fireBase.analytics.logEvent("game_sdk_trigger", firebaseParams);
        }
    }

    /**
     * Builds the same five fields for each back end. appkey can still be null if ConfigLoader has
     * not finished.
     */
    public static void logCustomEvent(String action, String param1, String param2) {
        if (athena != null) {
            String appkey = getInstance().appKey;
            String session = getInstance().sessionId;
            Bundle bundle = new Bundle();
            bundle.putString("appkey", appkey);
            bundle.putString("session", session);
            bundle.putString("param1", param1);
            bundle.putString("param2", param2);
            bundle.putString("action", action);
            AthenaEvent event = new AthenaEvent("game_custom", 3622);
            event.addParams(bundle, null).send();
        }
        if (fireBase != null) {
            String appkey = getInstance().appKey;
            String session = getInstance().sessionId;
            Bundle bundle = new Bundle();
            bundle.putString("appkey", appkey);
            bundle.putString("session", session);
            bundle.putString("param1", param1);
            bundle.putString("param2", param2);
            bundle.putString("action", action);
            if (athenaEnabled) {
                try {
                    bundle.putString("oneId", AthenaSessionManager.getInstance().getOneId(3622));
                } catch (Throwable t) {
                    // ignored
                }
            }
            fireBase.analytics.logEvent("game_custom", bundle);
        }
    }


}
