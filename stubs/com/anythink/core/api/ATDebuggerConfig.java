// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Holds the network firm id chosen for debugging.
package com.anythink.core.api;

/**
 * Debugger settings passed to {@link ATSDK#setDebuggerConfig}.
 */
public final class ATDebuggerConfig {

    final int networkFirmId;

    private ATDebuggerConfig(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    /**
     * Builds a config for one network firm id.
     */
    public static final class Builder {
        private final int networkFirmId;

        public Builder(int networkFirmId) {
            this.networkFirmId = networkFirmId;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig(networkFirmId);
        }
    }
}
