/*
 * Holds a reference to the activity as a ReminderClickListener; it declares nothing beyond that
 * field and its constructor.
 */
package app.reminder.ui;

import com.smart.cross7.reminder.MainActivity35;
import com.smart.cross7.reminder.ReminderAdapter.ReminderClickListener;

public final class MainActivityCallback implements ReminderClickListener {
    public final MainActivity35 activity;

    public MainActivityCallback(MainActivity35 activity) {
        this.activity = activity;
    }
}
