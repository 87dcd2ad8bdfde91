// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Request settings of an ad; carries the listener the ad reports its events to.
package com.hisavana.common.bean;

import com.hisavana.common.interfacz.TAdditionalListener;

/**
 * Settings attached to an ad request, built with {@link AdRequestBodyBuild}.
 */
public class TAdRequestBody {

    private TAdditionalListener additionalListener;

    private TAdRequestBody(TAdditionalListener listener) {
        this.additionalListener = listener;
    }

    /**
     * Replaces the event listener; null detaches it so later events are dropped.
     */
    public void setAdListener(TAdditionalListener listener) {
        this.additionalListener = listener;
    }

    /**
     * The listener the ad reports to; read by the stand-in ad classes.
     */
    public TAdditionalListener getAdditionalListener() {
        return additionalListener;
    }

    /**
     * Builder of {@link TAdRequestBody}.
     */
    public static class AdRequestBodyBuild {
        private TAdditionalListener additionalListener;

        public AdRequestBodyBuild() {
        }

        public AdRequestBodyBuild setAdditionalListener(TAdditionalListener listener) {
            this.additionalListener = listener;
            return this;
        }

        public TAdRequestBody build() {
            return new TAdRequestBody(additionalListener);
        }
    }
}
