package com.transsion.gamead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.impl.TGBannerView;
import com.transsion.gamead.proguard.AdExecutor;

import java.util.ArrayList;

/**
 * Static bridge for the Unity plugin. Most calls queue a task on AdExecutor and return at once;
 * results come back only through the listeners passed in.
 */
public class UtSupport {

    /**
     * Passed to AdInitializer as the test device list; doInit keeps a view of it, so ids added
     * later still show through.
     */
    static final ArrayList<String> testDevices = new ArrayList<>();
    private static final String TAG = "GAD_Info";
    /**
     * Static, so one banner is shared by every caller; may be null.
     */
    static TGBannerView mTGBannerView;

    public static void addTestDevice(String testDeviceID) {
        // Null and empty ids are ignored.
        if (!TextUtils.isEmpty(testDeviceID)) {
            testDevices.add(testDeviceID);
        }
    }

    /**
     * Close the current banner
     */
    public static void closeBanner(final Activity activity) {
        AdExecutor.execute(new BannerCloseTask(activity));
    }

    /**
     * Close the current native
     */
    public static void closeNative() {
        AdExecutor.execute(new NativeCloseTask());
    }

    /**
     * Set the size, screen position, and margin position of the current banner
     */
    public static void configBanner(final Activity activity, final int width, final int height, final int marginStart, final int vertical, final int horizontal) {
        AdExecutor.execute(new BannerConfigTask(activity, width, height, marginStart, vertical, horizontal));
    }

    /**
     * Destroy the AppOpenAd that has been rendered
     */
    public static void destroyAppOpenAd() {
        AdExecutor.execute(new DestroyAppOpenAdTask());
    }

    /**
     * Destroy the current banner
     */
    public static void destroyBanner(final Activity activity) {
        AdExecutor.execute(new BannerDestroyTask(activity));
    }

    /**
     * Release the current interstitial
     */
    public static void destroyInterstitial() {
        AdExecutor.execute(new DestroyInterstitialTask());
    }

    /**
     * Release current reward
     */
    public static void destroyReward() {
        AdExecutor.execute(new DestroyRewardTask());
    }

    /**
     * Release the current reward interstitial
     */
    public static void destroyRewardInterstitial() {
        AdExecutor.execute(new DestroyRewardInterstitialTask());
    }

    /**
     * dp to px
     */
    public static int dpToPx(final Activity activity, final float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, so 26.
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * get the current Banner
     */
    public static TGBannerView getTGBannerView() {
        return mTGBannerView;
    }

    /**
     * Get the GAD version number
     */
    public static String getVersion() {
        return AdHelper.getVersionName();
    }

    /**
     * Reached only through the three-argument init, which always passes totalSwitch true; the work
     * runs on AdExecutor, not on the caller's thread.
     */
    private static void init(final Activity activity, String env, boolean debuggable, boolean totalSwitch) {
        Log.d(TAG, "Init game ad sdk from unity, the plugin version =1.2.2.0");
        AdExecutor.execute(new PluginInitTask(activity, env, debuggable, totalSwitch));
    }

    /**
     * Check if the Interstitial is ready
     * 'true' if the Interstitial is ready,'false' if the Interstitial is not ready.
     */
    public static boolean isInterstitialReady() {
        // The readiness checks run at once on the caller's thread, unlike the queued load and show
        // calls.
        return AdHelper.isInterstitialReady();
    }

    /**
     * Check if Native is ready
     *
     * @return 'true' if the Native is ready,'false' if the Native is not ready.
     */
    public static boolean isNativeReady() {
        return AdHelper.isNativeReady();
    }

    /**
     * Check if AppOpenAd is ready
     *
     * @return 'true' if the OpenAppAd is ready,'false' if the OpenAppAd is not ready.
     */
    public static boolean isOpenAppAdReady() {
        return AdHelper.isOpenAppAdReady();
    }

    /**
     * Check if the Reward Interstitial is ready
     *
     * 'true' if the Reward Interstitial is ready,'false' if the Reward Interstitial is not ready.
     */
    public static boolean isRewardInterstitialReady() {
        return AdHelper.isRewardInterstitialReady();
    }

    /**
     * Check if Reward is ready
     *
     * 'true' if the Reward is ready,'false' if the Reward is not ready.
     */
    public static boolean isRewardReady() {
        return AdHelper.isRewardReady();
    }

    /**
     * Load OpenApp Ad
     */
    public static void loadAppOpenAd(final Context context, final OnOpenAppLoadListener listener) {
        AdExecutor.execute(new LoadAppOpenAdTask(context, listener));
    }

    /**
     * load Banner
     */
    public static void loadBanner(final Activity activity, final GameAdBannerListener listener) {
        AdExecutor.execute(new BannerLoadTask(activity, listener));
    }

    /**
     * Load Interstitial
     */
    public static void loadInterstitial(final Context context, final GameAdLoadListener listener) {
        AdExecutor.execute(new InterstitialLoadTask(context, listener));
    }

    /**
     * Load Native
     */
    public static void loadNative(final Context context, final GameAdLoadListener listener) {
        AdExecutor.execute(new NativeLoadTask(context, listener));
    }

    /**
     * Load reward
     */
    public static void loadReward(final Context context, final GameAdLoadListener listener) {
        AdExecutor.execute(new RewardLoadTask(context, listener));
    }

    /**
     * Load reward interstitial
     */
    public static void loadRewardInterstitial(final Context context, final GameAdLoadListener listener) {
        AdExecutor.execute(new LoadRewardInterstitialTask(context, listener));
    }

    public static void openPrivacy(final Activity activity) {
        AdExecutor.execute(new PrivacyOpenTask(activity));
    }

    /**
     * Set the style of the current banner
     */
    public static void setBannerStyle(final Activity activity, final int bannerStyle) {
        AdExecutor.execute(new BannerStyleTask(activity, bannerStyle));
    }

    /**
     * banner show / hide
     *
     * @param visibility 1 invisible, 2 gone, any other value visible.
     */
    public static void setBannerVisibility(final int visibility) {
        // Checked at call time, so a visibility change made while no banner exists is dropped, not
        // queued.
        if (mTGBannerView != null) {
            AdExecutor.execute(new BannerVisibilityTask(visibility));
        }
    }

    /**
     * Display of OpenAppAd
     */
    public static void showAppOpenAd(final Activity activity, final OnOpenAppShowListener listener) {
        AdExecutor.execute(new ShowAppOpenAdTask(activity, listener));
    }

    /**
     * Show Interstitial Ad
     */
    public static void showInterstitial(final Activity activity, final GameAdShowListener listener) {
        AdExecutor.execute(new ShowInterstitialTask(activity, listener));
    }

    /**
     * Display Native
     */
    public static void showNative(final Activity activity, final int marginLeft, final int marginTop, final int width, final int height, final int templateType, final GameAdShowListener listener) {
        AdExecutor.execute(new NativeShowTask(activity, marginLeft, marginTop, width, height, templateType, listener));
    }

    /**
     * Display Reward
     */
    public static void showReward(final Activity activity, final GameAdRewardShowListener listener) {
        AdExecutor.execute(new ShowRewardTask(activity, listener));
    }

    /**
     * Display reward interstitial
     */
    public static void showRewardInterstitial(final Activity activity, final GameAdRewardShowListener listener) {
        AdExecutor.execute(new ShowRewardInterstitialTask(activity, listener));
    }

    /**
     * Custom analytics event from Unity
     */
    public static void tracker(String category, String action, String label) {
        // Goes straight to analytics without queuing.
        AnalyticsTracker.logCustomEvent(category, action, label);
    }

    /**
     * totalSwitch is always true from this entry point.
     */
    public static void init(final Activity activity, String env, boolean debuggable) {
        init(activity, env, debuggable, true);
    }

}
