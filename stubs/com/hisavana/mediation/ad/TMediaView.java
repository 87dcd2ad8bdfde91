// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// A plain FrameLayout used as a slot of a native ad layout.
package com.hisavana.mediation.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container view for a native ad's main image or video.
 */
public class TMediaView extends FrameLayout {

    public TMediaView(Context context) {
        super(context);
    }
}
