/*
 * Stand-in for the GameCore library's EncryptCB (not the real library), written from the SDK's
 * calls. It is the callback RequestApi reports to; the SDK subclasses it. The base methods only
 * log.
 */
package com.transsion.gamecore.bean;

import android.util.Log;

/**
 * Callback for one request through the core's channel. successful or unsuccessful runs first,
 * then end.
 */
public class EncryptCB {

    public EncryptCB() {
    }

    /**
     * Called last, once per request.
     *
     * @param status     the HTTP status, or -1 when no response arrived
     * @param successful true when a response body was handed to successful
     */
    public void end(int status, boolean successful) {
    }

    /**
     * Called with the response body of a successful request.
     *
     * @param encrypted true when the body came through the core's secure channel (in the
     *                  stand-in the channel is plain, and a delivered body always passes true)
     * @param code      the HTTP status
     * @param body      the response body
     */
    public void successful(boolean encrypted, int code, String body) {
    }

    /**
     * Called when the request failed.
     *
     * @param code   the HTTP status, or -1 when no response arrived
     * @param msg    a short message
     * @param detail the error body or further detail, may be empty
     */
    public void unsuccessful(int code, String msg, String detail) {
        Log.w("EncryptCB", "Request failed, code = " + code + ", msg = " + msg + ", detail = " + detail);
    }
}
