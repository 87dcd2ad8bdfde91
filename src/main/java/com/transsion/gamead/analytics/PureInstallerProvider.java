/*
 * Hooks app start-up through a content provider whose onCreate the system calls as the app process
 * starts, and whose query, insert, update, delete and getType return null or 0 so it serves no
 * data. In the main process only, it attaches the shared SdkCore to the Application and registers
 * an adapter around the shared AdEventReporter as a core listener, so core events reach the
 * reporter.
 */
package com.transsion.gamead.analytics;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.transsion.gamead.proguard.AdEventReporterHolder;
import com.transsion.gamead.proguard.AdEventReporter;
import com.transsion.gamead.proguard.CoreListenerAdapter;
import com.transsion.gamead.proguard.ProcessNameUtils;
import com.transsion.gamead.proguard.SdkCore;
import com.transsion.gamead.proguard.SdkCoreHolder;

public class PureInstallerProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            final String processName = ProcessNameUtils.getProcessName(context);
            // The main process is the one named after the package, so other processes of the app
            // skip the attach and listener setup.
            if (context.getPackageName().equals(processName)) {
                // Attach the core and register the event reporter as its listener.
                SdkCore mSdkCore = SdkCoreHolder.INSTANCE;
                // The cast requires the provider's context to be the Application object; any other
                // Context type would throw ClassCastException here.
                mSdkCore.attach((Application) context);
                AdEventReporter reporter = AdEventReporterHolder.instance;
                CoreListenerAdapter listener = new CoreListenerAdapter(reporter);
                // The contains check keeps the listener list from gaining a second listener equal
                // to this new adapter.
                if (!mSdkCore.listeners.contains(listener)) {
                    mSdkCore.listeners.add(listener);
                }
            }
        }
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }


}
