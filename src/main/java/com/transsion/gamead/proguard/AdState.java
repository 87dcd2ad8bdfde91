package com.transsion.gamead.proguard;

import android.os.Bundle;

/**
 * Static values shared across the process. Both codes start at -1 before any value is stored.
 */
public abstract class AdState {

    public static int lastErrorCode = -1;

    public static int lastStatusCode = -1;

    public static Bundle extras;

}
