/*
 * Keeps one process-wide application context, stored by init and read by getContext, which returns
 * null until init has run.
 */
package appcontext;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no context of its own; init sets it.
 */
public final class AppContextProvider {

    private static volatile Context context;

    private AppContextProvider() {
    }

    public static void init(Application application) {
        // Stores the application context rather than the Application passed in.
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
