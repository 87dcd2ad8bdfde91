// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// A plain FrameLayout that a splash ad is shown in.
package com.hisavana.mediation.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * View that hosts a splash ad.
 */
public class TSplashView extends FrameLayout {

    public TSplashView(Context context) {
        super(context);
    }
}
