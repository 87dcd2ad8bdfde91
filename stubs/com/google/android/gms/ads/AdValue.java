/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * The value of one paid event (an impression), given to OnPaidEventListener.
 */
package com.google.android.gms.ads;

/** The revenue of one paid event. */
public final class AdValue {
    private final String currencyCode;
    private final long valueMicros;
    private final int precisionType;

    AdValue(String currencyCode, long valueMicros, int precisionType) {
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
        this.precisionType = precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /** The value in millionths of the currency unit. */
    public long getValueMicros() {
        return valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }
}
