// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// An error with an int code and a message.
package com.hisavana.common.bean;

/**
 * Error passed to load/show failure callbacks.
 */
public class TAdErrorCode {

    private final int errorCode;
    private final String errorMessage;

    /**
     * Used by the stand-in ad classes to report a failure.
     */
    public TAdErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
