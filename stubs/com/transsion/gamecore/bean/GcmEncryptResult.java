/*
 * Stand-in for the GameCore library's GcmEncryptResult (not the real library), written from the
 * SDK's calls. It carries the request body made by DataParse (plain JSON in the stand-in).
 */
package com.transsion.gamecore.bean;

/**
 * Result of DataParse.requestFormat.
 */
public class GcmEncryptResult {

    /** The body to send. */
    public String requestFormat;
}
