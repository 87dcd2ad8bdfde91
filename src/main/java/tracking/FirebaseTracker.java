/*
 * Only holds the FirebaseAnalytics instance, for other code to set and use.
 */
package tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase set-up of the analytics module.
 */
public final class FirebaseTracker {

    public FirebaseAnalytics analytics;
}
