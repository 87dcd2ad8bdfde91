/*
 * Reads the package name and version name through AppContextProvider's context, so
 * AppContextProvider.init must run first or these calls throw NullPointerException.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import appcontext.AppContextProvider;

/**
 * The host app's package name and version name.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static String getPackageName() {
        return AppContextProvider.getContext().getPackageName();
    }

    /**
     * Null when the package info cannot be read.
     */
    public static String getVersionName() {
        Context context = AppContextProvider.getContext();
        try {
            // Flags 0 asks for no extra package data, since only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
