/*
 * Shared load lifecycle for one ad slot: an idle, requesting, loaded or failed state wraps the
 * network-specific hooks loadAdImpl, hasCachedAd, showAd and destroyAdImpl. A load stores the
 * context and listener, configures the retry scheduler once, joins the global network monitor, and
 * calls loadAdImpl. Subclasses then report back through onLoadSuccess or onLoadFailed. With
 * automatic retry on, failures go to the RetryScheduler, whose task calls retryLoad, and a network
 * change can restart retrying through NetworkChangeMonitor. reset returns to idle, leaves the
 * monitor and releases the network objects; it runs on destroy, or when the context is missing
 * during a load or at load success.
 */
package com.transsion.gamead.proguard;

import android.app.Activity;
import android.content.Context;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;

public abstract class BaseAdInstance implements AdInstance {

    public Context context;
    public GameAdLoadListener loadListener;

    public GameAdShowListener showListener;

    /**
     * Stays UNKNOWN until setAdSource picks a platform and derives adUnitId from it.
     */
    public AdPlatform adSource = AdPlatform.UNKNOWN;
    public String adUnitId;

    /**
     * Holds one of the STATE_ constants. Only STATE_REQUESTING counts as loading.
     */
    public int loadState = STATE_IDLE;
    public final RetryScheduler retryState = new RetryScheduler();
    /**
     * Sent with each load request: 0 for loadWithRetryCount called with 0, 1 from autoLoadNext, 2
     * from retryLoad.
     */
    public int retryCount = 0;
    /**
     * Added to the global NetworkMonitor in registerRetry and removed in reset.
     */
    public final NetworkChangeMonitor networkChangeMonitor = new NetworkChangeMonitor(this);

    @Override
    public final void setAdSource(AdPlatform adSource) {
        this.adSource = adSource;
        // The unit id must be set before createReportInfo, because subclasses build the report
        // info from adSource and adUnitId.
        this.adUnitId = getAdUnitId(adSource);
        this.createReportInfo();
        GameAdLog.debug("GAD_Info", "Update " + getAdTypeKey() + " adSource to " + adSource + ". Current adUnitId is : " + adUnitId);
    }

    @Override
    public boolean isReady() {
        return hasCachedAd();
    }

    /**
     * Returns true when the show must stop. A null or finishing activity gives -30, and a missing
     * cached ad gives -90. Each failure is tracked and sent to showListener if one is set.
     */
    public final boolean rejectIfNotShowable(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (!hasCachedAd()) {
                GameAdLog.error(getLogTag(), "The " + getAdTypeKey() + " ad is not ready. Please call load first.");
                AdAnalytics.trackShowFail(-90, getAdTypeKey());
                GameAdShowListener listener = showListener;
                if (listener != null) {
                    listener.onShowFailed(-90, "The " + getAdTypeKey() + " ad is not ready. You should call load first or wait to loaded.");
                }
                return true;
            }
            return false;
        }

        GameAdLog.error(getLogTag(), "Activity is null or activity is finish.");
        AdAnalytics.trackShowFail(-30, getAdTypeKey());
        GameAdShowListener listener = showListener;
        if (listener != null) {
            listener.onShowFailed(-30, "Param must be not null.");
        }
        return true;
    }

    /**
     * Starts a request at once with retry count 1. It skips the loading and cached checks and the
     * retry setup that loadWithRetryCount does.
     */
    public final void autoLoadNext() {
        GameAdLog.debug(getLogTag(), "Auto load next " + getAdTypeKey() + " ad by " + getAdNetworkName());
        retryCount = 1;
        loadState = STATE_REQUESTING;
        loadAdImpl();
    }

    /**
     * Returns true while a request is in flight. The extra call is tracked as load failure -50,
     * and no listener is called.
     */
    public final boolean rejectIfLoading() {
        boolean loading = isLoading();
        if (loading) {
            GameAdLog.warn(getLogTag(), "The " + getAdTypeKey() + " ad is loading. Please wait for result.");
            AdAnalytics.trackLoadFail(-50, getAdTypeKey());
            return true;
        }
        return false;
    }

    /**
     * Returns true when an ad is already cached. It logs a load event with result 2 and notifies
     * whatever loadListener is currently stored.
     */
    public final boolean reportIfAlreadyLoaded() {
        boolean loaded = hasCachedAd();
        if (loaded) {
            AnalyticsTracker.logTrigger(getReportInfo().loadEvent().setResult(2).bundle);
            GameAdLoadListener loadListener = this.loadListener;
            if (loadListener != null) {
                GameAdLog.debug(getLogTag(), "The " + getAdTypeKey() + " ad had loaded.");
                loadListener.onAdLoaded();
            }
            return true;
        }
        return false;
    }

    /**
     * A null context means the instance was reset or never given one. The -30 failure is tracked
     * and reported to the listener before reset clears that listener.
     */
    public final boolean checkContext() {
        if (context == null) {
            AdAnalytics.trackLoadFail(-30, getAdTypeKey());
            GameAdLoadListener loadListener = this.loadListener;
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(-30, "Can not get context. Maybe ad is destroy by ".concat(getAdNetworkName()));
            }
            GameAdLog.debug(getLogTag(), "Can not get context. Maybe " + getAdTypeKey() + "ad is destroy.");
            // Leaving STATE_REQUESTING first keeps reset from logging a cancelled load. reset then
            // sets the state back to idle.
            loadState = STATE_FAILED;
            reset();
            return false;
        }
        return true;
    }

    /**
     * Subclasses may override these three retry settings. They are applied only the first time
     * registerRetry configures the scheduler.
     */
    public int getMaxNetworkRetries() {
        return 2;
    }

    public int getMaxRetries() {
        return 3;
    }

    public long getRetryIntervalMillis() {
        return 15000L;
    }

    public final void onLoadSuccess() {
        GameAdLog.debug(getLogTag(), "On load " + getAdTypeKey() + " successful by " + getAdNetworkName());
        // A load result that arrives after reset finds a null context. It is dropped, and reset
        // runs again so the network objects are released.
        if (context == null) {
            GameAdLog.error(getLogTag(), "The " + getAdTypeKey() + " ad was loaded. But context is null. Maybe ad had been destroy.");
            reset();
            return;
        }

        loadState = STATE_LOADED;
        // Clears retry progress so a later failure starts a fresh retry sequence.
        retryState.reset();
        GameAdLoadListener loadListener = this.loadListener;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    @Override
    public void onDestroy() {
        reset();
    }

    /**
     * Hook that runs last in reset, after destroyAdImpl. It is empty by default.
     */
    public void onReset() {
    }

    public final void reset() {
        // A result 4 load event is logged only when a request was in flight at the time of reset.
        if (isLoading()) {
            GameAdLog.debug(getLogTag(), "Cancel loading " + getAdTypeKey() + " by " + getAdNetworkName());
            AnalyticsTracker.logTrigger(getReportInfo().loadEvent().setResult(4).bundle);
        }
        this.loadState = STATE_IDLE;
        // With context null, a late onLoadSuccess or a loadAdImpl that calls checkContext stops
        // early.
        this.context = null;
        this.loadListener = null;
        this.showListener = null;

        NetworkMonitor monitor = NetworkMonitorHolder.monitor;
        NetworkChangeMonitor listener = networkChangeMonitor;
        // Leaving the monitor stops network changes from restarting loads for this instance.
        monitor.listeners.remove(listener);
        retryState.reset();
        this.destroyAdImpl();
        this.onReset();
    }

    /**
     * Task the scheduler runs. It loads again with retry count 2, unless an ad was cached in the
     * meantime; then it only clears the retry progress.
     */
    public final void retryLoad() {
        if (!hasCachedAd()) {
            GameAdLog.debug(getLogTag(), "Call to retry load ".concat(getAdTypeKey()));
            retryCount = 2;
            loadState = STATE_REQUESTING;
            loadAdImpl();
        } else {
            GameAdLog.debug(getLogTag(), "The " + getAdTypeKey() + " is ready. No need to retry.");
            retryState.reset();
        }
    }

    /**
     * Runs on every loadWithRetryCount. Only the first call fills the scheduler: the network retry
     * interval is fixed at 10000 ms, and the rest comes from the overridable getters (defaults
     * 15000 ms, 3 retries, 2 network retries). The contains check keeps the monitor listener from
     * being added twice.
     */
    public final void registerRetry() {
        RetryScheduler scheduler = retryState;
        String tag = getLogTag();
        String adUnit = getAdTypeKey();

        Runnable retryTask = this::retryLoad;
        AdErrorCallback listener = this::onRetryExhausted;

        long retryInterval = getRetryIntervalMillis();
        int maxRetries = getMaxRetries();
        int maxNetworkRetries = getMaxNetworkRetries();

        // the scheduler is only configured once
        if (!scheduler.configured) {
            scheduler.configured = true;
            scheduler.tag = tag;
            scheduler.adUnit = adUnit;
            scheduler.retryTask = retryTask;
            scheduler.listener = listener;
            scheduler.retryInterval = retryInterval;
            scheduler.maxRetries = maxRetries;
            scheduler.networkRetryInterval = 10000L;
            scheduler.maxNetworkRetries = maxNetworkRetries;
        }

        NetworkMonitor monitor = NetworkMonitorHolder.monitor;
        if (!monitor.listeners.contains(networkChangeMonitor)) {
            monitor.listeners.add(networkChangeMonitor);
        }
    }

    /**
     * Passed to the scheduler as its AdErrorCallback. It hands the final error to the load
     * listener, if one is set.
     */
    public final void onRetryExhausted(int error, String errorMsg) {
        GameAdLog.error(getLogTag(), "Retry much times! Stop to retry load by ".concat(getAdNetworkName()));
        GameAdLoadListener loadListener = this.loadListener;
        if (loadListener != null) {
            loadListener.onAdFailedToLoad(error, errorMsg);
        }
    }

    public abstract void destroyAdImpl();

    public abstract void showAd(Activity activity);

    public abstract String getAdUnitId(AdPlatform adSource);

    public abstract String getAdTypeKey();

    public abstract String getLogTag();

    public abstract String getAdNetworkName();

    public abstract AdActionEvent getReportInfo();

    public abstract boolean hasCachedAd();

    public abstract void loadAdImpl();

    public abstract void createReportInfo();

    public void setLoadListener(GameAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Called by NetworkChangeMonitor. Nothing happens when an ad is loaded or auto retry is off.
     * Otherwise the scheduler restarts in state 3 and is asked to retry on the connection, with
     * error -1 and an empty message.
     */
    public static void retryOnNetworkChange(BaseAdInstance adInstance) {
        if (adInstance.loadState != STATE_LOADED) {
            if (FlagHolder.instance.autoRetry) {
                RetryScheduler scheduler = adInstance.retryState;
                // Read before reset, which clears both.
                boolean connectionRetryEnabled = scheduler.state == 2;
                scheduler.reset();
                // True only when a failure had moved the scheduler into state 2 before this
                // network change.
                scheduler.connectionRetryEnabled = connectionRetryEnabled;
                scheduler.state = 3;
                scheduler.retryOnNetworkConnected(-1, "");
            }
        }
    }

    @Override
    public final boolean isLoading() {
        return loadState == STATE_REQUESTING;
    }

    public static final int STATE_IDLE = 1;
    public static final int STATE_REQUESTING = 2;
    public static final int STATE_LOADED = 3;
    public static final int STATE_FAILED = 4;

    /**
     * Main load entry. load first runs rejectIfLoading and reportIfAlreadyLoaded, then calls this
     * to store the context and listener and send the request.
     */
    public final void loadWithRetryCount(Context context, GameAdLoadListener loadListener, int retryCount) {
        this.context = context;
        setLoadListener(loadListener);
        registerRetry();
        // Reset after registerRetry, so each caller's load starts with a fresh retry budget even
        // if the scheduler was already configured.
        retryState.reset();
        this.retryCount = retryCount;
        loadState = STATE_REQUESTING;
        loadAdImpl();
    }

    /**
     * Without auto retry, the error goes straight to the listener. With it, the scheduler state
     * picks the path: state 1 moves to 2 and schedules a retry, state 2 schedules another, and
     * state 3, set after a network change, retries on connection.
     */
    public final void onLoadFailed(int error, String errorMsg) {
        this.loadState = STATE_FAILED;
        if (!FlagHolder.instance.autoRetry) {
            GameAdLoadListener loadListener = this.loadListener;
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(error, errorMsg);
            }
            return;
        }

        RetryScheduler scheduler = retryState;
        int state = scheduler.state;
        if (state == 0) {
            throw null;
        }

        int index = state - 1;
        if (index == 0) {
            scheduler.state = 2;
            scheduler.scheduleRetry(error, errorMsg);
        } else if (index == 1) {
            scheduler.scheduleRetry(error, errorMsg);
        } else if (index == 2) {
            scheduler.retryOnNetworkConnected(error, errorMsg);
        }
    }
}
