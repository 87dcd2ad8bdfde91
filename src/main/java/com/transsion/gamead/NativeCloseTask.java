/*
 * Runnable form of AdHelper.closeNative, with no state of its own.
 */
package com.transsion.gamead;

public final class NativeCloseTask implements Runnable {
    @Override
    public final void run() {
        AdHelper.closeNative();
    }
}
