/*
 * Stand-in for androidx.core (not the real library), written from the SDK's calls.
 * OnApplyWindowInsetsListener is the WindowInsetsCompat form of the framework's
 * View.OnApplyWindowInsetsListener; ViewCompat adapts between the two.
 */
package androidx.core.view;

import android.view.View;

/**
 * Receives a view's window insets and returns the insets to pass on.
 */
public interface OnApplyWindowInsetsListener {

    /**
     * Handles the insets applied to the view and returns the insets left for its children.
     */
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
