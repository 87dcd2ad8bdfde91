// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// A FrameLayout that a native ad is bound into; release() empties it.
package com.hisavana.mediation.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container view for a native ad.
 */
public class TAdNativeView extends FrameLayout {

    public TAdNativeView(Context context) {
        super(context);
    }

    /**
     * Removes the bound ad layout.
     */
    public void release() {
        removeAllViews();
    }
}
