/*
 * Stand-in for the Pine vendor add-on (not the real library), written from the SDK's calls.
 * The real add-on observes AdMob's load methods. Here it only keeps one hook per ad format; the
 * AdMob stand-in (com.google.android.gms.ads) reaches the kept hooks through
 * {@link #onAdmobLoad(String, String)}, which it calls at the start of every load.
 */
package top.canyie.pine;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import top.canyie.pine.hook.MethodCall;

/** Keeps the load hooks of the AdMob formats. */
public final class GameIdSafeManager {
    /** Format names used as keys, as passed to {@link #onAdmobLoad(String, String)}. */
    public static final String REWARD = "reward";
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD_INTERSTITIAL = "rewardInterstitial";
    public static final String APP_OPEN = "appOpen";
    public static final String NATIVE = "native";

    private static final Map<String, MethodCall> HOOKS = new ConcurrentHashMap<>();
    private static volatile boolean debug;

    private GameIdSafeManager() {
    }

    /** Tells that the add-on is present: always true for this stand-in. */
    public static boolean isExist() {
        return true;
    }

    /** When on, every hooked load is logged under the tag "Pine". */
    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void hookAdmobRewardLoad(MethodCall call) {
        keep(REWARD, call);
    }

    public static void hookAdmobBannerLoad(MethodCall call) {
        keep(BANNER, call);
    }

    public static void hookAdmobInterstitialLoad(MethodCall call) {
        keep(INTERSTITIAL, call);
    }

    public static void hookAdmobRewardInterstitialLoad(MethodCall call) {
        keep(REWARD_INTERSTITIAL, call);
    }

    public static void hookAdmobAppOpenLoad(MethodCall call) {
        keep(APP_OPEN, call);
    }

    public static void hookAdmobNativeLoad(MethodCall call) {
        keep(NATIVE, call);
    }

    /**
     * Entry point for the AdMob stand-in: hands the unit id of a load of the given format to the
     * hook kept for that format, if any.
     */
    public static void onAdmobLoad(String format, String adUnitId) {
        MethodCall call = HOOKS.get(format);
        if (call == null) {
            return;
        }
        if (debug) {
            Log.d("Pine", "AdMob " + format + " load, unit id = " + adUnitId);
        }
        call.onReceive(adUnitId);
    }

    /** One hook per format: a later hook replaces the earlier one, null removes it. */
    private static void keep(String format, MethodCall call) {
        if (call == null) {
            HOOKS.remove(format);
        } else {
            HOOKS.put(format, call);
        }
    }
}
