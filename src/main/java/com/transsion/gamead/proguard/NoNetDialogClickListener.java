/*
 * Click handler that dismisses the no-network dialog, sets the static NoNetDialog.dismissed flag
 * shared across dialogs, and logs a click event.
 */
package com.transsion.gamead.proguard;

import android.view.View;

public final class NoNetDialogClickListener implements View.OnClickListener {
    public final NoNetDialog dialog;

    public NoNetDialogClickListener(NoNetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        NoNetDialog.dismissed = true;
        AdAnalytics.trackEvent("NoNetDialog", "click", null, null);
    }
}
