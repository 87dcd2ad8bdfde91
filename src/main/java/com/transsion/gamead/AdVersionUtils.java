/*
 * Reads the version string from the application's meta-data, returning null instead of throwing
 * when any step yields nothing.
 */
package com.transsion.gamead;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The SDK version that the SDK's manifest declares as meta-data "game_ad_version".
 */
public final class AdVersionUtils {

    private AdVersionUtils() {
    }

    /**
     * Null when the context is null or the meta-data is missing.
     */
    public static String getAdVersion(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // GET_META_DATA is required; without it metaData stays null and this always returns
            // null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("game_ad_version");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
