package com.transsion.gamead.proguard;

public final class FlagHolder {
    /**
     * Single shared instance. autoRetry starts true.
     */
    public static final FlagHolder instance = new FlagHolder();
    public boolean autoRetry = true;
}
