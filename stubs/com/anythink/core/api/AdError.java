// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// An error with a string code (numeric text) and a description.
package com.anythink.core.api;

/**
 * Error passed to load/show failure callbacks.
 */
public class AdError {

    private final String code;
    private final String desc;

    /**
     * Used by the stand-in ad classes to report a failure.
     */
    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Error code as text; the stand-ins always use a number.
     */
    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
