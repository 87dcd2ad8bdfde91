/*
 * Runnable that reports an event through a content provider query on the track path. The plan id,
 * the event and the manager's extra info are passed as selection arguments. The cursor is closed
 * at once.
 */
package com.transsion.gamead.proguard;

import android.database.Cursor;
import android.net.Uri;

public final class ReportEventTask implements Runnable {
    public final AdCacheManager owner;
    public final String event;
    public final String planId;

    public ReportEventTask(AdCacheManager manager, String event, String planId) {
        owner = manager;
        this.event = event;
        this.planId = planId;
    }


    @Override
    public void run() {
        GameAdLog.secretDebug("GAD_Interstitial", "Report event = " + event + ", plan id = " + planId);
        Cursor cursor = owner.resolver.query(Uri.parse("content://com.common.bgainfo.provider/track"), null, null, new String[]{planId, event, AdCacheManager.getExtraInfo(owner)}, null);
        if (null != cursor) {
            cursor.close();
        }
    }
}
