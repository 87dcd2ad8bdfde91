/*
 * Builds a gamead "psConnect" analytics event that records the given connection state under
 * "state".
 */
package com.transsion.gamead.proguard;

public final class PsConnectParams extends EventBundleBase {

    public PsConnectParams(int state) {
        super();
        bundle.putString("target", "gamead");
        bundle.putInt("version_type", 2);
        bundle.putString("action", "psConnect");
        bundle.putInt("state", state);
    }

}
