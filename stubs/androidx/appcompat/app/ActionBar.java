/*
 * Stand-in for androidx.appcompat (not the real library), written from the SDK's calls.
 * ActionBar wraps the framework android.app.ActionBar.
 */
package androidx.appcompat.app;

/**
 * Action bar of an AppCompatActivity, delegating to the framework action bar.
 */
public class ActionBar {

    /**
     * Unlike abstract androidx ActionBar, this stub forwards calls to the framework bar.
     */
    private final android.app.ActionBar delegate;

    ActionBar(android.app.ActionBar delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows (true) or hides (false) the up arrow; a click on it reaches the activity as the
     * android.R.id.home menu item.
     */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        delegate.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /**
     * Sets the title shown in the action bar.
     */
    public void setTitle(CharSequence title) {
        delegate.setTitle(title);
    }
}
