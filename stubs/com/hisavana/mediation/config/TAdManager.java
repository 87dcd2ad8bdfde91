// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// init() keeps the config and posts the cloud-config result to the main looper: code 0 for a
// non-empty app id, an error code otherwise.
package com.hisavana.mediation.config;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Entry point of the Hisavana SDK.
 */
public final class TAdManager {

    private static AdConfig config;

    private TAdManager() {
    }

    /**
     * Starts the SDK; the config's cloud listener hears the result on the main looper.
     */
    public static void init(Application application, AdConfig adConfig) {
        config = adConfig;
        if (adConfig == null) {
            return;
        }
        final OnCloudCompleteListener listener = adConfig.cloudCompleteListener;
        final boolean hasAppId = !TextUtils.isEmpty(adConfig.appId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (hasAppId) {
                listener.onCloudComplete(0, "success");
            } else {
                listener.onCloudComplete(1, "The app id is empty.");
            }
        });
    }

    /**
     * Told when the SDK's cloud configuration step has finished; code 0 means success.
     */
    public interface OnCloudCompleteListener {
        void onCloudComplete(int code, String message);
    }

    /**
     * SDK settings, made by {@link AdConfigBuilder}.
     */
    public static final class AdConfig {
        private final String appId;
        private final boolean testDevice;
        private final boolean debug;
        private final boolean rewardedCompletionToastEnabled;
        private final OnCloudCompleteListener cloudCompleteListener;

        private AdConfig(AdConfigBuilder b) {
            appId = b.appId;
            testDevice = b.testDevice;
            debug = b.debug;
            rewardedCompletionToastEnabled = b.rewardedCompletionToastEnabled;
            cloudCompleteListener = b.cloudCompleteListener;
        }
    }

    /**
     * Builder of {@link AdConfig}.
     */
    public static final class AdConfigBuilder {
        private String appId;
        private boolean testDevice;
        private boolean debug;
        private boolean rewardedCompletionToastEnabled;
        private OnCloudCompleteListener cloudCompleteListener;

        public AdConfigBuilder() {
        }

        public AdConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdConfigBuilder testDevice(boolean testDevice) {
            this.testDevice = testDevice;
            return this;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdConfigBuilder setRewardedCompletionToastEnabled(boolean enabled) {
            this.rewardedCompletionToastEnabled = enabled;
            return this;
        }

        public AdConfigBuilder setCloudCompleteListener(OnCloudCompleteListener listener) {
            this.cloudCompleteListener = listener;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
