/*
 * Stand-in for the GameCore library's HostEnv (not the real library), written from the SDK's
 * calls. The host comes from the Java system property "gamecore.host".
 */
package com.transsion.gamecore.httprequest;

/**
 * Base URL of the config service.
 */
public final class HostEnv {

    /** System property holding the base URL, e.g. "http://localhost:8765". */
    static final String PROPERTY = "gamecore.host";
    static final String DEFAULT_HOST = "http://localhost:8765";

    private HostEnv() {
    }

    /** Returns the base URL without a trailing slash. */
    public static String getHost() {
        String host = System.getProperty(PROPERTY, DEFAULT_HOST);
        if (host == null || host.trim().isEmpty()) {
            host = DEFAULT_HOST;
        }
        host = host.trim();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }
}
