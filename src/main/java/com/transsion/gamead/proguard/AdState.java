package com.transsion.gamead.proguard;

import android.os.Bundle;

/**
 * Init and deep-link state shared across the process. Both codes start at -1 before any value is
 * stored: initStatus is 10 once the init task has run; deepLinkStatus is 20 while a deep link
 * waits in pendingDeepLink for init, and 10 once it is reported.
 */
public abstract class AdState {

    public static int initStatus = -1;

    public static int deepLinkStatus = -1;

    public static Bundle pendingDeepLink;

}
