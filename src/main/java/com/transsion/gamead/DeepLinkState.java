package com.transsion.gamead;

public abstract class DeepLinkState {
    /**
     * Static, so one value is shared by the whole process. It starts at 0.
     */
    public static long initState = 0L;
}
