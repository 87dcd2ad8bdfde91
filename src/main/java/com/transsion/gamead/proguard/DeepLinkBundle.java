/*
 * Builds a deeplink analytics event; the extras are copied in after the fixed keys, so an extra
 * with the same key replaces them.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;

public final class DeepLinkBundle extends EventBundleBase {
    public DeepLinkBundle(Bundle extras) {
        this.bundle.putString("target", "gamead");
        this.bundle.putInt("version_type", 2);
        this.bundle.putString("action", "deeplink");
        if (extras != null)
            this.bundle.putAll(extras);
    }
}
