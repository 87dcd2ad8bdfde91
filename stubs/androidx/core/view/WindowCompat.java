/*
 * Stand-in for androidx.core (not the real library), written from the SDK's calls.
 * WindowCompat.setDecorFitsSystemWindows maps to Window.setDecorFitsSystemWindows on API 30+,
 * and on older releases to the decor view's layout system-UI flags (LAYOUT_STABLE,
 * LAYOUT_FULLSCREEN, LAYOUT_HIDE_NAVIGATION), set when the content draws behind the system bars
 * and cleared otherwise; other flags (e.g. LIGHT_STATUS_BAR) are kept.
 */
package androidx.core.view;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Window helpers.
 */
public final class WindowCompat {

    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    private WindowCompat() {
    }

    /**
     * With false the window's content is laid out behind the status and navigation bars, and the
     * app handles the insets itself; with true the decor view fits the content inside the bars.
     */
    @SuppressWarnings("deprecation")
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        } else {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (decorFitsSystemWindows) {
                flags &= ~LAYOUT_FLAGS;
            } else {
                flags |= LAYOUT_FLAGS;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
