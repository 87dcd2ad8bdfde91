// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// A plain FrameLayout used as a slot of a native ad layout.
package com.hisavana.mediation.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container view for a native ad's ad-choices mark.
 */
public class TAdChoicesView extends FrameLayout {

    public TAdChoicesView(Context context) {
        super(context);
    }
}
