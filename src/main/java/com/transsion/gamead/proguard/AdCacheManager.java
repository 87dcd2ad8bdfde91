/*
 * Holds the ad cache state for the app: the current plan id, an offline-ad flag and a cached
 * extra-info JSON string, plus the app's content resolver and an "ad" folder under its files
 * directory. reportEvent hands a ReportEventTask to AdExecutor's executor. getExtraInfo builds the
 * app and SDK version JSON once and reuses it. reportResult logs a click-result analytics bundle.
 * clearCache resets the plan state and deletes the folder. ClickNotifyTask reads planId, resolver
 * and getExtraInfo from an instance of this class.
 */
package com.transsion.gamead.proguard;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.transsion.game.analytics.AnalyticsTracker;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.bean.AdInfoBean;

import appcontext.AppContextProvider;
import com.transsion.gamecore.util.EncryptSP;

import java.io.File;

import org.json.JSONObject;

/**
 * 保存有广告缓存信息以及仓库的一些方法
 */
public final class AdCacheManager {

    public final Context context;
    public final String placement;

    public AdInfoBean adInfo;

    public ContentResolver resolver;
    public File cacheDir;
    public String planId = "";

    public boolean hasOfflineAd = false;

    public String extraInfoJson = "";

    /**
     * placement is always empty here. Without an app context, resolver and cacheDir stay null, and
     * clearCache then skips the file deletion.
     */
    public AdCacheManager() {
        this.context = AppContextProvider.getContext();
        this.placement = "";
        if (context != null) {
            resolver = context.getContentResolver();
            cacheDir = new File(this.context.getFilesDir(), "ad");
        }
    }

    /**
     * The event is passed before the plan id in the task's constructor, and the task runs on the
     * executor instead of the caller's thread.
     */
    public final void reportEvent(String planId, String event) {
        // Runs on AdExecutor.
        AdExecutor.executor.execute(new ReportEventTask(this, event, planId));
    }

    /**
     * 获取额外的信息
     */
    public static String getExtraInfo(AdCacheManager manager){
        // A non-empty value is built once and reused. If building throws, nothing is stored, so
        // the method returns "" and the next call tries again.
        if (!TextUtils.isEmpty(manager.extraInfoJson)) {
            return manager.extraInfoJson;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            PackageInfo info = manager.context.getPackageManager().getPackageInfo(manager.context.getPackageName(), 0);
            jsonObject.put("verName", info.versionName);
            jsonObject.put("pkg", info.packageName);
            jsonObject.put("sdkVer", AdHelper.getVersionName());
            manager.extraInfoJson = jsonObject.toString();
            GameAdLog.info("GAD_Info", "Extra json info =" + manager.extraInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
            GameAdLog.error("GAD_Info", "Extra json error =" + e.getMessage());
        }
        return manager.extraInfoJson;
    }

    /**
     * 汇报广告点击结果
     */
    public final void reportResult(Integer status, Integer code, int type) {
        // planId and placement are read when the call is made, so a later clearCache does not
        // change a bundle that is already built.
        InterstitialParams interstitialParams = new InterstitialParams(planId, placement);
        interstitialParams.bundle.putString("action", "click");
        // code is optional, and a null leaves the "code" key out of the bundle entirely.
        if (code != null) {
            interstitialParams.bundle.putInt("code", code);
        }
        interstitialParams.bundle.putInt("result", status);
        interstitialParams.bundle.putInt("type", type);
        AnalyticsTracker.logTrigger(interstitialParams.bundle);
    }

    /**
     * 清理广告缓存
     */
    public final void clearCache() {
        GameAdLog.secretDebug("GAD_Interstitial", "Clean all ad cache info and file.");
        planId = "";
        hasOfflineAd = false;
        // The stored "adInfo" entry is overwritten with an empty string, not removed.
        EncryptSP.putString("adInfo", "");
        if (cacheDir != null && cacheDir.exists()) {
            FileUtil.delete(cacheDir.getAbsolutePath());
        }
    }

}
