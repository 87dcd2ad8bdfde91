/*
 * Stand-in for androidx.appcompat (not the real library), written from the SDK's calls.
 * Toolbar is the framework android.widget.Toolbar, inflated from the SDK's layouts
 * (activity_privacy_web, activity_ps_interstitial_web) and handed to setSupportActionBar.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Framework toolbar under the androidx name used by the layouts.
 */
public class Toolbar extends android.widget.Toolbar {

    /**
     * Inflation constructor.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        // Only the inflation constructor; androidx also offers Toolbar(Context).
        super(context, attrs);
    }
}
