/*
 * Starts the ad SDK once per app. The public init entry points build or accept a Builder and, in
 * the app's main process only, pass it to doInit. doInit marks init as started on the shared
 * InitManager, sets up storage, analytics, network monitoring and the core library, replays queued
 * analytics events, then queues SdkInitTask on a single background thread. In every process,
 * applyWebViewDataSuffix gives non-main processes their own WebView data directory. isInitialized
 * and setInitListener read InitManager.initState, where 200 counts as initialized, and unInit
 * clears what is pending on InitManager.mainHandler.
 */
package com.transsion.gamead;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.analytics.TrackInstallerProvider;
import com.transsion.gamead.proguard.AdEventReporter;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.AdEventReporterHolder;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.DialogActivityCallbacks;
import com.transsion.gamead.proguard.FlagHolder;
import com.transsion.gamead.proguard.NetworkMonitorHolder;
import com.transsion.gamead.proguard.ProcessNameUtils;
import com.transsion.gamead.proguard.RiskCheckHolder;
import com.transsion.gamead.proguard.RiskChecker;
import com.transsion.gamead.proguard.SdkCore;
import com.transsion.gamead.proguard.SdkCoreHolder;
import com.transsion.gamead.proguard.SplashSupport;
import appcontext.AppContextProvider;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.util.EncryptSP;
import com.transsion.gamecore.util.SingleThreadPoolUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdInitializer {

    /**
     * Filled by addTestDevice and handed by reference to the builder in init(Application, String,
     * boolean); doInit wraps it in an unmodifiable view, so IDs added after init still show in
     * manager.testDeviceIds.
     */
    private static final ArrayList testDeviceList = new ArrayList();

    /**
     * On API 28 and up, Android does not let processes share one WebView data directory, so each
     * non-main process gets a suffix equal to its process name. Android throws if the suffix is
     * set after a WebView was created in the process; that and any other exception is only logged,
     * and init goes on.
     */
    static void applyWebViewDataSuffix(Application application) {
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = ProcessNameUtils.getProcessName(application);
                if (!application.getPackageName().equals(processName)) {
                    android.webkit.WebView.setDataDirectorySuffix(processName);
                }
            }
        }catch (Exception e){
            Log.println(Log.ERROR, "GAD_Info", "Config webview DataDirectorySuffix error, the error message = " + e.getMessage());
        }
    }

    /**
     * Affects only init(Application, String, boolean), since Builder users pass their own list;
     * null and duplicate IDs are stored as given.
     */
    public static void addTestDevice(String deviceId) {
        testDeviceList.add(deviceId);
    }

    /**
     * Runs the one-time setup against the InitManager singleton. Order matters: EncryptSP and
     * AppContextProvider are initialized before first_launch, var_id and getContext are read, and
     * the main-thread handler exists before GameCoreInitializer receives it.
     */
    private static void doInit(Builder builder) {
        InitManager manager = SdkInstanceHolder.instance;
        Log.i("GAD_Info", "Call init game ad sdk.");
        // initStarted is set before the application check, so every call after the first returns
        // here whatever the first one did.
        if (manager.initStarted) {
            Log.e("GAD_Info", "You should not call init twice! Please check your code.");
            return;
        }
        manager.initStarted = true;
        // A start time of 0 means none was recorded; trackInitTime then stays 0 and no
        // track_init_time is sent. A start of 1000 ms with now at 1450 ms gives 450.
        if (TrackInstallerProvider.getStartTime() != 0L) {
            manager.trackInitTime = System.currentTimeMillis() - TrackInstallerProvider.getStartTime();
        }
        if (builder.getApplication() == null) {
            Log.e("GAD_Info", "Application must not be null!");
            return;
        }
        manager.startTime = System.currentTimeMillis();
        // isInitialized waits for 200, and setInitListener reports only 200 or 400, so 100
        // triggers neither.
        manager.initState = 100;
        EncryptSP.init(builder.getApplication());
        // first_launch goes from absent (-1) to 0 on the first run and to 1 on every later run.
        if (EncryptSP.getInt("first_launch", -1) == -1) {
            EncryptSP.putInt("first_launch", 0);
        } else {
            EncryptSP.putInt("first_launch", 1);
        }
        AppContextProvider.init(builder.getApplication());
        SdkCoreHolder.INSTANCE.attach(builder.getApplication());
        NetworkMonitorHolder.monitor.start(builder.getApplication());
        // Uses the raw builder env, so a null env, later resolved to release, also leaves
        // analytics test mode off; only the exact string "test" turns it on.
        boolean isTestEnv = "test".equals(builder.getEnv());
        AnalyticsTracker.init(new AnalyticsTracker.Options(builder.getApplication()).setTestMode(isTestEnv));
        AdAnalytics.apkg = builder.getApplication().getPackageName();
        try {
            AdAnalytics.avn = builder.getApplication().getPackageManager().getPackageInfo(AdAnalytics.apkg, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Replay events queued before init; each entry is "<type>-<message>".
        AdEventReporter reporter = AdEventReporterHolder.instance;
        reporter.ready = true;
        for (String event : (CopyOnWriteArrayList<String>) reporter.pendingEvents) {
            // The split limit of 2 keeps dashes inside the message: "3-load-fail" gives type 3 and
            // message "load-fail". An entry with a non-numeric prefix or no dash throws out of
            // doInit.
            String[] parts = event.split("-", 2);
            reporter.trackActivity(Integer.parseInt(parts[0]), parts[1]);
        }
        long trackInitTime = manager.trackInitTime;
        // Optional keys in the initStart event are put only when non-null, and var_id only when
        // non-empty.
        Bundle bundle = new Bundle();
        bundle.putString("target", "gamead");
        bundle.putString("action", "initStart");
        bundle.putInt("version_type", 2);
        bundle.putLong("session", AdAnalytics.sessionStart);
        String packageName = AdAnalytics.apkg;
        if (packageName != null) {
            bundle.putString("apkg", packageName);
        }
        String versionName = AdAnalytics.avn;
        if (versionName != null) {
            bundle.putString("avn", versionName);
        }
        String adVersion = AdVersionUtils.getAdVersion(AppContextProvider.getContext());
        if (adVersion != null) {
            bundle.putString("ad_ver", adVersion);
        }
        String varId = EncryptSP.getString("key_var_id", "");
        if (!TextUtils.isEmpty(varId) && varId != null) {
            bundle.putString("var_id", varId);
        }
        if (trackInitTime != 0L) {
            bundle.putLong("track_init_time", trackInitTime);
        }
        AnalyticsTracker.logTrigger(bundle);
        manager.application = builder.getApplication();
        manager.debug = builder.isDebuggable();
        boolean debuggable = builder.isDebuggable();
        // The log flag can only be switched on here, never off, so a false debuggable keeps an
        // earlier true.
        if (!GameAdLog.enabled) {
            GameAdLog.enabled = debuggable;
        }
        manager.totalSwitch = builder.isTotalSwitch();
        // A handler that was already set is kept; GameCoreInitializer below gets this same
        // main-looper handler.
        if (manager.handler == null) {
            manager.handler = new Handler(Looper.getMainLooper());
        }
        String env = builder.getEnv();
        // A null or empty env falls back to release. Any other value, such as "test" or a
        // misspelling, sets testMode.
        if (TextUtils.isEmpty(env)) {
            env = "release";
        }
        if (!"release".equals(env)) {
            manager.testMode = true;
            GameAdLog.warn("GAD_Info", "Test mode!Please remember to switch to release when going online!");
        }
        manager.env = env;
        // A null or empty list becomes the shared immutable empty list.
        if (builder.getTestDeviceIds() != null && !builder.getTestDeviceIds().isEmpty()) {
            manager.testDeviceIds = Collections.unmodifiableList(builder.getTestDeviceIds());
        } else {
            manager.testDeviceIds = Collections.EMPTY_LIST;
        }
        GameAdLog.info("GAD_Info", "Show sdk info, mode = 2,version = " + AdVersionUtils.getAdVersion(manager.application) + ",is debug = " + manager.debug + ",env = " + manager.env);
        // The core library gets the resolved env, not the raw builder value, plus the handler set
        // above.
        GameCoreInitializer.init(new GameCoreInitializer.Builder(manager.application).setDebuggable(manager.debug).setEnv(manager.env)
                .setMainThreadHandler(manager.handler));
        // Runs the remaining init off the calling thread; the manager is handed over only after
        // all its fields above are set.
        SingleThreadPoolUtil.execute(new SdkInitTask(manager));
        RiskChecker tracker = RiskCheckHolder.INSTANCE;
        // Cancels whatever task the risk checker still has scheduled and detaches its handler.
        Handler trackerHandler = tracker.handler;
        if (trackerHandler != null) {
            trackerHandler.removeCallbacks(tracker.reportTask);
        }
        tracker.handler = null;
        tracker.reportTask = null;
        // Registers the full-screen activity class names below with the risk checker. They are
        // added once per process, because doInit returns early on any second call.
        if (builder.getApplication() != null) {
            // Full-screen activities of the mediated ad networks.
            tracker.pending.add("com.vungle.ads.internal.ui.VungleActivity");
            tracker.pending.add("com.inmobi.ads.rendering.InMobiAdActivity");
            tracker.pending.add("com.google.android.gms.ads.AdActivity");
            tracker.pending.add("com.yandex.mobile.ads.common.AdActivity");
            tracker.pending.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
            tracker.pending.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
            tracker.pending.add("com.mbridge.msdk.reward.player.MBRewardVideoActivity");
            tracker.pending.add("com.mbridge.msdk.newreward.player.MBRewardVideoActivity");
            tracker.pending.add("com.mbridge.msdk.activity.MBCommonActivity");
            tracker.pending.add("com.mbridge.msdk.out.LoadingActivity");
            tracker.pending.add("com.applovin.adview.AppLovinFullscreenActivity");
            tracker.pending.add("com.facebook.ads.AudienceNetworkActivity");
            tracker.pending.add("sg.bigo.ads.api.CompanionAdActivity");
            tracker.pending.add("com.unity3d.services.ads.adunit.AdUnitActivity");
            tracker.pending.add("com.unity3d.services.ads.adunit.AdUnitTransparentActivity");
            tracker.pending.add("com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity");
            tracker.pending.add("com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
            tracker.pending.add("com.unity3d.ads.adplayer.FullScreenWebViewDisplay");
            tracker.pending.add("jp.maio.sdk.android.AdFullscreenActivity");
            tracker.pending.add("jp.maio.sdk.android.HtmlBasedAdActivity");
            tracker.pending.add("com.startapp.sdk.ads.list3d.List3DActivity");
            tracker.pending.add("com.startapp.sdk.ads.interstitials.OverlayActivity");
            tracker.pending.add("net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity");
            tracker.pending.add("net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity");
            tracker.pending.add("net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity");
            tracker.pending.add("net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity");
            tracker.pending.add("com.taurusx.tax.ui.TaxVideoActivity");
            tracker.pending.add("com.taurusx.tax.ui.AppOpenAdActivity");
            tracker.pending.add("com.taurusx.tax.ui.AppOpenNativeAdActivity");
            tracker.pending.add("com.taurusx.tax.mraid.MraidVideoPlayerActivity");
            tracker.pending.add("com.taurusx.tax.ui.TaxWebViewActivity");
            tracker.pending.add("com.smaato.sdk.rewarded.view.RewardedInterstitialAdActivity");
            tracker.pending.add("com.smaato.sdk.interstitial.view.InterstitialAdActivity");
            tracker.pending.add("com.amazon.aps.ads.activity.ApsInterstitialActivity");
            tracker.pending.add("com.amazon.device.ads.DTBInterstitialActivity");
            tracker.pending.add("com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity");
            tracker.pending.add("com.kidoz.sdk.api.ui_views.interstitial.KidozAdActivity");
            tracker.pending.add("com.huawei.openalliance.ad.activity.PPSBridgeActivity");
            tracker.pending.add("com.huawei.openalliance.ad.activity.PPSLauncherActivity");
            tracker.pending.add("com.huawei.openalliance.ad.activity.ComplianceActivity");
            tracker.pending.add("io.bidmachine.nativead.view.VideoPlayerActivity");
            tracker.pending.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");
            tracker.pending.add("com.explorestack.iab.mraid.MraidActivity");
            tracker.pending.add("com.explorestack.iab.mraid.MraidDialogActivity");
            tracker.pending.add("com.explorestack.iab.vast.activity.VastActivity");
            tracker.pending.add("com.chartboost.sdk.view.CBImpressionActivity");
            tracker.pending.add("com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity");
            tracker.pending.add("com.my.target.common.MyTargetActivity");
            tracker.pending.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
            tracker.pending.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
            tracker.pending.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
            tracker.pending.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
            tracker.pending.add("io.presage.interstitial.ui.InterstitialAndroid8TransparentActivity");
            tracker.pending.add("io.presage.interstitial.ui.InterstitialAndroid8RotableActivity");
            tracker.pending.add("io.presage.interstitial.ui.InterstitialActivity");
            tracker.pending.add("com.anythink.basead.ui.ATLandscapeTranslucentActivity");
            tracker.pending.add("com.anythink.basead.ui.ATPortraitTranslucentActivity");
            tracker.pending.add("com.anythink.core.basead.ui.web.WebLandPageActivity");
            tracker.pending.add("com.anythink.basead.ui.RewardExitConfirmDialogActivity");
            tracker.pending.add("com.anythink.basead.ui.activity.ATMixSplashActivity");
        }
        // Looks up the splash activity by name, so the code runs whether or not that class is
        // bundled; the flag records which case applies.
        try {
            Class.forName("com.cloud.hisavana.sdk.common.activity.HisavanaSplashActivity");
            SplashSupport.hasHisavanaSplash = true;
        } catch (ClassNotFoundException e) {
            SplashSupport.hasHisavanaSplash = false;
        }
        SdkCore registry = SdkCoreHolder.INSTANCE;
        DialogActivityCallbacks callback = new DialogActivityCallbacks();
        // The callback is added only when contains finds no equal entry already in the list.
        if (!registry.listeners.contains(callback)) {
            registry.listeners.add(callback);
        }
    }

    /**
     * Only the main process runs doInit, so extra processes do not set the SDK up again.
     * applyWebViewDataSuffix still runs in every process but changes nothing in the main one. A
     * null builder throws NullPointerException here.
     */
    public static void init(Builder builder) {
        String processName = ProcessNameUtils.getProcessName(builder.application);
        if (builder.application.getPackageName().equals(processName)) {//detect is main process,avoid init repeat.
            doInit(builder);
        }
        applyWebViewDataSuffix(builder.application);
    }

    public static boolean isInitialized() {
        // Any other value, including 100 (set by doInit) and 400, reads as not initialized.
        return SdkInstanceHolder.instance.initState == 200;
    }

    /**
     * Stores the listener in a static field, replacing any earlier one, and posts right away only
     * if initState is already 200 or 400. For example, a call while initState is 100 just stores
     * the listener. The state is read before the lock and sent under the "state" key on
     * InitManager.mainHandler.
     */
    public static void setInitListener(InitListener listener) {
        InitManager manager = SdkInstanceHolder.instance;
        InitManager.initListener = listener;
        if (200 != manager.initState && 400 != manager.initState) {
            return;
        }
        int state = manager.initState;
        synchronized (InitManager.class) {
            // A null listener, for example one stored by setInitListener(null), posts nothing.
            if (InitManager.initListener != null) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("state", state);
                message.setData(bundle);
                InitManager.mainHandler.sendMessage(message);
            }
        }
    }

    /**
     * Removes pending init callbacks.
     */
    public static void unInit() {
        Handler handler = InitManager.mainHandler;
        if (handler != null) {
            // A null token removes every callback and message on mainHandler, including state
            // messages from setInitListener that have not run yet.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Init sdk.
     *
     * @param application Application instance is mandatory and it's cannot be null.
     * @param env         Value is 'test' or 'release'.
     * @param debuggable  Value is false or true,true indicate debug mode.
     */
    public static void init(Application application, String env, boolean debuggable) {
        // Acts like init(Builder) with the static test device list and the total switch on. setEnv
        // runs before setDebuggable, so a null env becomes "test" when debuggable and "release"
        // otherwise, and a given env is kept.
        String processName = ProcessNameUtils.getProcessName(application);
        if (application.getPackageName().equals(processName)) {//detect is main process,avoid init repeat.
            doInit(new AdInitializer.Builder(application).setEnv(env).setTestDeviceIds(testDeviceList).setDebuggable(debuggable).setTotalSwitch(true));
        }
        applyWebViewDataSuffix(application);
    }

    /**
     * Init sdk Builder.
     */
    public static class Builder {
        private String env;
        private boolean debuggable;
        private final Application application;
        /**
         * Defaults to true; only setTotalSwitch turns it off.
         */
        private boolean totalSwitch = true;
        /**
         * Kept by reference, not copied, so later changes by the caller reach the unmodifiable
         * view doInit makes.
         */
        private List testDeviceIds;

        /**
         * @param application must not be null.
         */
        public Builder(Application application) {
            // Failing at construction means getApplication never returns null.
            if (application == null) {
                throw new NullPointerException();
            }
            this.application = application;
        }

        public Builder autoRetry(boolean enabled) {
            // Writes a global flag at once instead of storing it in this builder, so it applies
            // even if this builder never reaches init, and the last call on any builder wins.
            FlagHolder.instance.autoRetry = enabled;
            return this;
        }

        public Application getApplication() {
            return application;
        }

        public String getEnv() {
            return env;
        }

        public List<String> getTestDeviceIds() {
            return testDeviceIds;
        }

        public boolean isDebuggable() {
            return debuggable;
        }

        public boolean isTotalSwitch() {
            return totalSwitch;
        }

        /**
         * @param debug without setEnv method being called,
         *              set to true and default env will be Env#TEST mode,else default env will be Env#RELEASE.
         */
        public Builder setDebuggable(boolean debug) {
            this.debuggable = debug;
            // Fills env only while it is null, so order matters:
            // setDebuggable(true).setEnv("release") ends in release,
            // setEnv(null).setDebuggable(true) ends in test, and a later setEnv always overwrites.
            if (env == null) {
                env = debug ? "test" : "release";
            }
            return this;
        }

        /**
         * API for ads, value is Env#TEST or Env#RELEASE
         */
        public Builder setEnv(String env) {
            this.env = env;
            return this;
        }

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public Builder setTotalSwitch(boolean totalSwitch) {
            this.totalSwitch = totalSwitch;
            return this;
        }

    }
}
