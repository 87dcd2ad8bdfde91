/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * Request settings kept by MobileAds; here only the test device ids.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Settings applied to every request. */
public final class RequestConfiguration {
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    /** The test device ids, never null. */
    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }

    /** A builder that starts from this configuration. */
    public Builder toBuilder() {
        return new Builder().setTestDeviceIds(testDeviceIds);
    }

    /** Builds a RequestConfiguration. */
    public static final class Builder {
        private List<String> testDeviceIds = Collections.emptyList();

        /**
         * The real SDK's Builder constructor is public; here it is package-private, so callers
         * outside this package can only start from toBuilder().
         */
        Builder() {
        }

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = ids == null ? Collections.emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(ids));
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
