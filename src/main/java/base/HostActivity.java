/*
 * Base class for the app's screens, with thin wrappers that install a layout toolbar as the
 * AppCompat action bar and return it.
 */
package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** The app's base screen: an AppCompatActivity that the app's screens extend. */
public class HostActivity extends AppCompatActivity {
    /** The screen's own toolbar becomes its action bar. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Returns the same object as getSupportActionBar, which is null when no action bar is set.
     */
    public ActionBar getToolbarHelper() {
        return getSupportActionBar();
    }
}
