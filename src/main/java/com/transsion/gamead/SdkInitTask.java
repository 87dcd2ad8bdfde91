/*
 * Runs the SDK initialization sequence for an InitManager owner. It first refreshes the locally
 * stored ad config flags. It then reads the asset game_sdk_config.json for the current environment
 * to fill app ids and unit ids, and merges unit ids from the cloud ad unit config on top. After
 * setting up security and logging init analytics, it sets owner.pendingTasks and starts the ad
 * SDKs for the chosen AdPlatform when their app ids exist. If the asset read fails, it sets state
 * 400 and returns early. Otherwise it reports any pending deep link and ends with
 * owner.onInitTaskComplete().
 */
package com.transsion.gamead;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.adconfig.AdConfigHelper;
import com.transsion.gamead.proguard.AdPlatform;
import com.transsion.gamead.proguard.AdSourceBundle;
import com.transsion.gamead.proguard.AdState;
import com.transsion.gamead.proguard.DeepLinkBundle;
import com.transsion.gamead.proguard.EventBundleBase;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.GameEngineDetector;
import com.transsion.gamead.proguard.GameInfoBundle;
import com.transsion.gamead.proguard.PsConnectParams;
import com.transsion.gamead.proguard.SecretHolder;
import com.transsion.gamead.proguard.TrackEvent;
import com.transsion.gamecore.GameCoreInitializer;
import com.transsion.gamecore.apihelper.ChannelHelper;
import com.transsion.gamecore.track.TrackerChannel;
import com.transsion.gamecore.track.TrackerHelper;
import com.transsion.gamecore.util.EncryptSP;

import appcontext.AppContextProvider;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Results are written into the owner and into static state in AdConfigHelper,
 * SecretHolder.verifier, InitManager.errorMessage and AdState.
 */
public final class SdkInitTask implements Runnable {
    public final InitManager owner;

    public SdkInitTask(InitManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameAdLog.debug("GAD_Info", "Check and config sdk.");
        AdConfigHelper.updateLocalAdConfig();
        // The offline-ad delay and the enable flag come from EncryptSP, which is passed 60 and
        // false as the default arguments.
        AdConfigHelper.offlineAdDelayTime = EncryptSP.getInt("offline_ad_delay_time", 60);
        GameAdLog.secretDebug("GAD_Info", "The offline ad delay time is " + AdConfigHelper.offlineAdDelayTime);
        AdConfigHelper.offlineAdEnabled = EncryptSP.getBoolean("offline_ad_enable", false);
        GameAdLog.secretDebug("GAD_Info", "Enable offline ad state = " + AdConfigHelper.offlineAdEnabled);
        AdConfigHelper.getAdConfig(new TrackEvent());
        InputStream is = null;

        try {
                is = AppContextProvider.getContext().getAssets().open("game_sdk_config.json");
                // The buffer is sized from available() and read in one call. new String(bytes)
                // then decodes it with the platform default charset, which is UTF-8 on Android.
                byte[] bytes = new byte[is.available()];
                is.read(bytes);
                is.close();
                String configData = new String(bytes);
                // An env of "release" selects the "online" section of the JSON, and any other env
                // names its own top-level section. For example, env "test" reads
                // getJSONObject("test"), and if that section is missing, a JSONException goes to
                // the catch below.
                String environment = GameCoreInitializer.get().env;
                if ("release".equals(environment)) {
                    environment = "online";
                }

                JSONObject root = (new JSONObject(configData)).getJSONObject(environment);
                // App ids are read from the selected section before any unit ids, whatever the
                // environment.
                this.owner.readAppIds(root);
                // Only the online section is searched for a "channel" array. The first entry named
                // "gp" supplies unit ids and the loop stops there. Other environments take unit
                // ids straight from the section object.
                if ("online".equals(environment)) {
                    JSONArray jsonArray = root.getJSONArray("channel");

                    for(int c = 0; c < jsonArray.length(); ++c) {
                        JSONObject channel = jsonArray.getJSONObject(c);
                        if (channel != null && channel.optString("name").equals("gp")) {
                            SecretHolder.verifier.updateUnitIds(channel);
                            AdPlatform adSource = AdConfigHelper.getAdSource();
                            // MIX stores the same channel's unit ids under both ADMOB and HS,
                            // while any other source stores them only under itself.
                            if (adSource == AdPlatform.MIX) {
                                this.owner.putUnitIds(AdPlatform.ADMOB, channel);
                                this.owner.putUnitIds(AdPlatform.HS, channel);
                            } else {
                                this.owner.putUnitIds(adSource, channel);
                            }
                            break;
                        }
                    }

                    // An empty appKey is only logged as missing channel data and does not stop
                    // init.
                    if (TextUtils.isEmpty(GameCoreInitializer.get().appKey)) {
                        GameAdLog.error("GAD_Info", "Can not find channel data, please check config file.");
                    }
                } else {
                    SecretHolder.verifier.updateUnitIds(root);
                    AdPlatform adSource = AdConfigHelper.getAdSource();
                    if (adSource == AdPlatform.MIX) {
                        this.owner.putUnitIds(AdPlatform.ADMOB, root);
                        this.owner.putUnitIds(AdPlatform.HS, root);
                    } else {
                        this.owner.putUnitIds(adSource, root);
                    }
                }

                // Any env other than "release", even one whose section parsed correctly, only
                // produces a warning.
                if (!"release".equals(GameCoreInitializer.get().env)) {
                    GameAdLog.warn("GAD_Info", "Please ensure that the online version uses the 'release' environment configuration!");
                }
        } catch (Exception e) {
            GameAdLog.error("GAD_Info", "The game_sdk_config.json file cannot be found in \\src\\main\\assets in the Android project");
            GameAdLog.error("GAD_Process", "Error info = " + e.getMessage());
            InitManager.errorMessage = "The game_sdk_config.json file cannot be found in \\src\\main\\assets in the Android project";
            this.owner.setInitState(400);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            GameAdLog.error("GAD_Info", "Init failed.Please check game_sdk_config.json file.");
            return;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        // Cloud config is applied after the asset config, through mergeUnitIds onto the ids
        // already stored. Unlike the asset loop, every channel entry named "gp" is merged, not
        // only the first.
        String cloudConfigData = AdConfigHelper.getAdUnitConfig();

        try {
            if (TextUtils.isEmpty(cloudConfigData)) {
                GameAdLog.debug("GAD_Process", "Empty cloud config data.");
            } else {
                JSONArray jsonArray = (new JSONObject(cloudConfigData)).getJSONArray("channel");

                for(int c = 0; c < jsonArray.length(); ++c) {
                    JSONObject cloudChannel = jsonArray.getJSONObject(c);
                    if (cloudChannel.optString("name").equals("gp")) {
                        GameAdLog.debug("GAD_Process", "Get the config from cloud = " + cloudChannel.toString());
                        SecretHolder.verifier.updateUnitIds(cloudChannel);
                        AdPlatform adSource = AdConfigHelper.getAdSource();
                        if (adSource == AdPlatform.MIX) {
                            this.owner.mergeUnitIds(AdPlatform.ADMOB, cloudChannel);
                            this.owner.mergeUnitIds(AdPlatform.HS, cloudChannel);
                        } else {
                            this.owner.mergeUnitIds(adSource, cloudChannel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A cloud config that fails to parse is only printed, and init goes on to security and
            // SDK start.
            e.printStackTrace();
        }

        // Security mode comes from the stored ad_security_enable flag, with false passed as the
        // default argument.
        boolean securityState = EncryptSP.getBoolean("ad_security_enable", false);
        SecretHolder.verifier.initSecurity(securityState);
        EventBundleBase logTrigger = new TrackEvent();
        logTrigger.bundle.putString("action", "init");
        AnalyticsTracker.logTrigger(logTrigger.bundle);
        AnalyticsTracker.logTrigger(new GameInfoBundle(GameEngineDetector.detectEngine()).bundle);
        AdPlatform countSource = AdConfigHelper.getAdSource();
        // The pending count is set before any SDK is started below. TOPON gives 1, MIX gives 3 and
        // every other source gives 2. The count is set even when app ids turn out to be missing
        // and no SDK starts.
        int taskCount = countSource == AdPlatform.TOPON ? 1 : countSource == AdPlatform.MIX ? 3 : 2;
        this.owner.pendingTasks.set(taskCount);

        AdPlatform adSource = AdConfigHelper.getAdSource();
        // The ad SDKs are only initialized when the required app ids are configured
        boolean hasAppId = true;
        // MIX needs both the ADMOB id and the HS id. Other sources look up their own id.
        if (adSource == AdPlatform.MIX) {
            String admobAppId = this.owner.appIds.get(AdPlatform.ADMOB.id);
            String hsAppId = this.owner.appIds.get(AdPlatform.HS.id);
            if (TextUtils.isEmpty(admobAppId) || TextUtils.isEmpty(hsAppId)) {
                GameAdLog.error("GAD_Info", "Can not get appid, please check if the parameters in the game_sdk_config.json file are complete, such as google_app_id,HS_app_id or TopOn_app_id.");
                InitManager.errorMessage = "Can not get appid, please check if the parameters in the game_sdk_config.json file are complete, such as google_app_id,HS_app_id or TopOn_app_id.";
                // The MIX case handles a missing id inline by setting the error message and
                // initState and posting 400, while other sources call reportMissingAppId.
                this.owner.initState = 400;
                // Posts state 400 to the listener only if one is registered. Delivery happens
                // later on mainHandler's looper.
                synchronized (InitManager.class) {
                    if (InitManager.initListener != null) {
                        // The message carries only a Bundle with "state". StateHandler reads that
                        // key and adds InitManager.errorMessage for 400.
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("state", 400);
                        message.setData(bundle);
                        InitManager.mainHandler.sendMessage(message);
                    }
                }
                hasAppId = false;
            }
        } else if (TextUtils.isEmpty(this.owner.appIds.get(adSource.id))) {
            this.owner.reportMissingAppId();
            hasAppId = false;
        }

        if (hasAppId) {
            AnalyticsTracker.logTrigger(new AdSourceBundle(adSource.id).bundle);
            GameAdLog.info("GAD_Info", "Init ad source , current use ad source = " + adSource);
            // Records the time just before any SDK is started.
            this.owner.requestStartTime = System.currentTimeMillis();
            if (adSource == AdPlatform.TOPON) {
                String topOnAppId = this.owner.appIds.get(AdPlatform.TOPON.id);
                GameAdLog.debug("GAD_Info", "Init top on sdk. The appid = " + topOnAppId);
                ATSDK.setNetworkLogDebug(this.owner.debug);
                // getAdvertisingIdInfo blocks and throws when called on the main thread, so an id
                // is only obtained when this task runs on a background thread.
                if (this.owner.testMode) {
                    Context context = AppContextProvider.getContext();
                    Context adIdContext = AppContextProvider.getContext();
                    String advertisingId = "";
                    try {
                        advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(adIdContext).getId();
                    } catch (Exception e) {
                        // Without an advertising id the debugger config gets an empty id
                    }
                    ATSDK.setDebuggerConfig(context, advertisingId, new ATDebuggerConfig.Builder(2).build());
                }
                // TOPON init pairs the app id from config with owner.topOnAppKey.
                ATSDK.init(AppContextProvider.getContext(), topOnAppId, this.owner.topOnAppKey);
            } else if (adSource == AdPlatform.HS) {
                this.owner.scheduleHisavanaInit();
            } else if (adSource == AdPlatform.ADMOB) {
                this.owner.initAdmob();
            } else {
                // Every other source, MIX included, starts ADMOB directly and also schedules HS
                // init.
                this.owner.initAdmob();
                this.owner.scheduleHisavanaInit();
            }
            AnalyticsTracker.logTrigger(new PsConnectParams(-40).bundle);
        }

        // initStatus is set to 10 even when app ids were missing and no SDK was started.
        AdState.initStatus = 10;
        // A deep link seen before init finished (code 20) is reported once here. It is then reset
        // to 10 with pendingDeepLink cleared, so it is not sent again.
        if (AdState.deepLinkStatus == 20) {
            GameAdLog.info("GAD_DLink", "Report deeplink event when init.");
            AnalyticsTracker.logTrigger(new DeepLinkBundle(AdState.pendingDeepLink).bundle);
            AdState.deepLinkStatus = 10;
            AdState.pendingDeepLink = null;
        }

        ChannelHelper.getChannel(TrackerHelper.getTracker(TrackerChannel.class));
        // Every run that gets past the asset config reaches this call, whether or not an SDK was
        // started. The early return on an asset failure is the only path that skips it.
        this.owner.onInitTaskComplete();
    }
}
