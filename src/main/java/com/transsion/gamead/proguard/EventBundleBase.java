/*
 * Subclasses write their event fields into this one bundle, created along with the object.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;

/**
 * Base of the analytics events: each keeps its fields in one bundle.
 */
public abstract class EventBundleBase {
    public final Bundle bundle = new Bundle();
}
