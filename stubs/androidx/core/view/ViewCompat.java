/*
 * Stand-in for androidx.core (not the real library), written from the SDK's calls.
 * ViewCompat.setOnApplyWindowInsetsListener installs a framework View.OnApplyWindowInsetsListener
 * that wraps each android.view.WindowInsets in a WindowInsetsCompat for the listener and hands the
 * framework insets the listener returns back to the framework.
 */
package androidx.core.view;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewCompat {

    private ViewCompat() {
    }

    /**
     * Sets (or, with null, removes) the listener that receives the view's window insets.
     */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (null == listener) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets));
            return null == result ? insets : result.toWindowInsets();
        });
    }
}
