package com.transsion.gamead.proguard;

public final class GameInfoBundle extends EventBundleBase {
    public GameInfoBundle(String platform) {
        this.bundle.putString("target", "gamead");
        this.bundle.putInt("version_type", 2);
        this.bundle.putString("action", "gameInfo");
        this.bundle.putString("platform", platform);
        // Records whether AdSdkState.callBySupport was set when this bundle was built, not when it
        // is sent.
        this.bundle.putBoolean("callBySupport", AdSdkState.callBySupport);
    }
}
