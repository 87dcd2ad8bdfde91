// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// A plain ImageView used as a slot of a native ad layout.
package com.hisavana.mediation.ad;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image view for a native ad's icon.
 */
public class TIconView extends ImageView {

    public TIconView(Context context) {
        super(context);
    }
}
