/*
 * Stand-in for androidx.appcompat (not the real library), written from the SDK's calls.
 * AppCompatActivity is a plain android.app.Activity whose "support" action bar is the framework's
 * own: setSupportActionBar(Toolbar) -> Activity.setActionBar(toolbar), and getSupportActionBar()
 * wraps Activity.getActionBar() in the stand-in ActionBar.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Activity with a toolbar-backed action bar, mapped onto the framework Activity.
 */
public class AppCompatActivity extends Activity {

    /**
     * Makes the toolbar this activity's action bar (framework setActionBar). Like the framework,
     * it throws IllegalStateException when the window theme already provides an action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Returns the current action bar wrapped in the stand-in ActionBar, or null when there is none.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // A new wrapper on every call; androidx keeps and returns one action bar.
        return null == actionBar ? null : new ActionBar(actionBar);
    }
}
