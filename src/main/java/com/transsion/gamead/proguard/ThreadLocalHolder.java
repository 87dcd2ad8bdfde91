/*
 * Per-thread holder: each thread reads and writes its own native ad source value.
 */
package com.transsion.gamead.proguard;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal nativeAdSource = new ThreadLocal();
}
