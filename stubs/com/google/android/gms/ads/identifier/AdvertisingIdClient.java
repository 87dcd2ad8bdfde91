/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Gives the device's advertising id: one random UUID per process, kept.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

/** Reads the advertising id. */
public final class AdvertisingIdClient {
    private static final Info INFO = new Info(UUID.randomUUID().toString());

    private AdvertisingIdClient() {
    }

    /** The advertising id of this device (the same for the whole process). */
    public static Info getAdvertisingIdInfo(Context context) {
        return INFO;
    }

    /** The advertising id info. */
    public static final class Info {
        private final String id;

        private Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
