/*
 * Runnable that calls AdHelper.openPrivacy with the activity given at construction.
 */
package com.transsion.gamead;

import android.app.Activity;

public final class PrivacyOpenTask implements Runnable {

    public final Activity activity;

    public PrivacyOpenTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdHelper.openPrivacy(activity);
    }
}
