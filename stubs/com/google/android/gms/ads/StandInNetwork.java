/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Shared work of the stand-in ad network: the Pine load hook, the load check (unit id and active
 * network), posting results to the main looper, the paid-event value, and the full-screen overlay
 * that the interstitial, rewarded, rewarded interstitial and app open ads show.
 * Public only because the format subpackages use it.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Consumer;
import java.util.function.Supplier;

import top.canyie.pine.GameIdSafeManager;

/** Helper of the stand-in ad network. */
public final class StandInNetwork {
    /** Colour of the served creatives ("Ad" areas). */
    public static final int AD_COLOUR = Color.rgb(66, 133, 244);

    private StandInNetwork() {
    }

    /** Runs the runnable later on the main looper. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Starts one load: hands the unit id to the Pine hook of the format, checks the request now,
     * then posts either onSuccess (with a fresh ResponseInfo) or onFailure (code 1 for a missing
     * unit id, code 2 when there is no active connected network).
     */
    public static void load(Context context, String format, String adUnitId,
            Consumer<ResponseInfo> onSuccess, Consumer<LoadAdError> onFailure) {
        GameIdSafeManager.onAdmobLoad(format, adUnitId);
        LoadAdError error = checkRequest(context, adUnitId);
        if (error != null) {
            post(() -> onFailure.accept(error));
        } else {
            ResponseInfo info = new ResponseInfo();
            post(() -> onSuccess.accept(info));
        }
    }

    /** Returns the load error of a request, or null when it can be served. */
    static LoadAdError checkRequest(Context context, String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return new LoadAdError(1, "Invalid request: the ad unit id is empty.");
        }
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new LoadAdError(2, "Network error: no active connected network.");
        }
        return null;
    }

    /** The value of one impression: 1000 micros (0.001 USD), precision 1 (estimated). */
    static AdValue impressionValue() {
        return new AdValue("USD", 1000L, 1);
    }

    /** Tells the paid listener, if any, of one impression. */
    static void reportPaid(OnPaidEventListener listener) {
        if (listener != null) {
            listener.onPaidEvent(impressionValue());
        }
    }

    /** A plain label: the given word centred on a solid colour. */
    static TextView label(Context context, String text, int colour) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        return view;
    }

    /**
     * Shows a full-screen ad. Fails (onAdFailedToShowFullScreenContent) when it was shown before or
     * the activity is null or finishing; otherwise adds an overlay to the activity ("Ad" area: a
     * tap reports onAdClicked; "Close": a tap removes the overlay and reports
     * onAdDismissedFullScreenContent) and reports, in order, onAdShowedFullScreenContent,
     * onAdImpression, the paid event and, when reward is non-null, the default reward.
     * The callback and paid listener are read at each event, so later setters take effect.
     *
     * @return true when the ad was shown
     */
    public static boolean showFullScreen(Activity activity, boolean alreadyShown,
            Supplier<FullScreenContentCallback> callback, Supplier<OnPaidEventListener> paid,
            OnUserEarnedRewardListener reward) {
        String failure = alreadyShown ? "The ad has already been shown."
                : activity == null || activity.isFinishing() ? "The activity is null or finishing." : null;
        if (failure != null) {
            FullScreenContentCallback cb = callback.get();
            if (cb != null) {
                cb.onAdFailedToShowFullScreenContent(new AdError(alreadyShown ? 1 : 3, failure));
            }
            return false;
        }
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        TextView ad = label(activity, "Ad", AD_COLOUR);
        ad.setOnClickListener(v -> {
            FullScreenContentCallback cb = callback.get();
            if (cb != null) {
                cb.onAdClicked();
            }
        });
        TextView close = label(activity, "Close", Color.DKGRAY);
        close.setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent == null) {
                return;
            }
            parent.removeView(overlay);
            FullScreenContentCallback cb = callback.get();
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
            }
        });
        overlay.addView(ad, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        activity.addContentView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FullScreenContentCallback cb = callback.get();
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
        }
        cb = callback.get();
        if (cb != null) {
            cb.onAdImpression();
        }
        reportPaid(paid.get());
        if (reward != null) {
            reward.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        }
        return true;
    }
}
