package com.transsion.game.analytics;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.GadLog;

/**
 * <pre>
 *     desc   : 加载配置文件
 * </pre>
 */
public final class ConfigLoader implements Runnable {

    public final AnalyticsTracker tracker;
    public final AnalyticsTracker.Options options;

    public ConfigLoader(AnalyticsTracker tracker, AnalyticsTracker.Options options) {
        this.tracker = tracker;
        this.options = options;
    }

    /**
     * Runs on the executor. Sets tracker.appKey from the "test" or "online" object, chosen by
     * Options.testMode.
     */
    @Override
    public final void run() {
        InputStream inputStream = null;

        try {
            // read configs
            inputStream = this.tracker.context.getAssets().open("game_sdk_config.json");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            // Closed early on success; the finally block covers the exception paths.
            inputStream.close();
            String configStr = new String(bytes);
            JSONObject configJo = new JSONObject(configStr);

            // init config
            if (this.options.testMode) {
                if (GadLog.enabled) {
                    Log.w("GAD_Analytics", "Config track in test env. Please remember to switch to release when going online!");
                }
                JSONObject testJo = configJo.getJSONObject("test");
                this.tracker.appKey = testJo.getString("appkey");
            } else {
                GadLog.log("Config track in online env.");
                JSONObject onlineJo = configJo.getJSONObject("online");
                this.tracker.appKey = onlineJo.getString("appkey");
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            if (GadLog.enabled) {
                Log.e("GAD_Analytics", "Can not find game_sdk_config.json in assets.");
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Also runs after IO or JSON failures, so appKey is never left null or empty, and "NA"
        // marks a missing key.
        if (TextUtils.isEmpty(this.tracker.appKey)) {
            if (GadLog.enabled) {
                Log.e("GAD_Analytics", "Can not get app key! Please check had game_sdk_config.json in assets dir.");
            }
            this.tracker.appKey = "NA";
        }
    }

}
