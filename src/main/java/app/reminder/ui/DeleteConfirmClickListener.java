/*
 * Dialog button handler that deletes the reminder it was built with, by handing a
 * ReminderDeleteTask to the activity's executor.
 */
package app.reminder.ui;

import android.content.DialogInterface;

import com.smart.cross7.reminder.MainActivity35;

public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainActivity35 activity;
    public final Reminder reminder;

    public DeleteConfirmClickListener(MainActivity35 activity, Reminder reminder) {
        this.activity = activity;
        this.reminder = reminder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity35 mainActivity = this.activity;
        // The button index is ignored, so any button this listener is attached to starts the
        // deletion.
        mainActivity.executor.execute(new ReminderDeleteTask(mainActivity, this.reminder));
    }
}
