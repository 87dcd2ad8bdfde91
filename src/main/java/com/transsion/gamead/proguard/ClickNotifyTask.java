/*
 * Tells a content provider that the current plan was clicked. It queries a fixed provider URI with
 * the plan id, an empty string and the extra-info JSON as selection arguments.
 */
package com.transsion.gamead.proguard;

import android.database.Cursor;
import android.net.Uri;

public final class ClickNotifyTask implements Runnable {

    public final AdCacheManager ad;

    public ClickNotifyTask(AdCacheManager ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        GameAdLog.secretDebug("GAD_Interstitial", "Notify call click , the plan id =" + ad.planId);
        Cursor cursor = ad.resolver.query(Uri.parse("content://com.common.bgainfo.provider/openHalfPage"),
                null, null, new String[]{ad.planId, "", AdCacheManager.getExtraInfo(ad)},
                null);
        // query may return null, for example when no provider matches; a cursor that does come
        // back is closed without being read.
        if (cursor != null) {
            cursor.close();
        }
    }
}
