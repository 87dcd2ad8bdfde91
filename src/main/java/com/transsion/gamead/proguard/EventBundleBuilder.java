/*
 * Builds one event's Bundle through chained setters that each write one key and return this. The
 * finished event is read from the bundle field.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;

/**
 * One analytics event, started from an ad's common fields. It works on a copy, so the fields set
 * here never reach the ad's shared bundle or later events.
 */
public final class EventBundleBuilder {
    public final Bundle bundle;

    public EventBundleBuilder() {
        this.bundle = new Bundle();
    }

    public EventBundleBuilder(Bundle base) {
        // Copying base means the setters below change only this builder's bundle, never the one
        // passed in.
        this.bundle = new Bundle(base);
    }

    public EventBundleBuilder putExtra(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public EventBundleBuilder setResult(int result) {
        // NativeAdLoadedListener passes 1 here for a successful load.
        bundle.putInt("result", result);
        return this;
    }

    public EventBundleBuilder setCode(int code) {
        // Putting a key that is already present replaces its value, so the last call wins. For
        // example, setCode(3) then setCode(7) leaves code 7.
        bundle.putInt("code", code);
        return this;
    }

    public EventBundleBuilder setMsg(String msg) {
        bundle.putString("msg", msg);
        return this;
    }

    /**
     * The request kind: the retry count of the load.
     */
    public EventBundleBuilder setType(int type) {
        // Stored as an int; NativeAdLoadedListener passes the slot's retryCount here.
        bundle.putInt("type", type);
        return this;
    }

    public EventBundleBuilder setAdSourceId(String adSourceId) {
        bundle.putString("adSourceId", adSourceId);
        return this;
    }

    public EventBundleBuilder setResponseId(String responseId) {
        bundle.putString("responseId", responseId);
        return this;
    }

    public EventBundleBuilder setHsInfo(String hsInfo) {
        bundle.putString("hsInfo", hsInfo);
        return this;
    }
}
