package com.transsion.gamead.proguard;

/**
 * Ad plugin when call game ad get init params start analytics event
 */
public final class PluginInitEvent extends EventBundleBase {

    /**
     * Fixed event for plugin init. The plugin version is a literal.
     */
    public PluginInitEvent() {
        this.bundle.putString("target", "gamead");
        this.bundle.putString("action", "pluginInit");
        this.bundle.putString("pluginVersion", "1.2.2.0");
    }
}
