/*
 * Dialog button handler that submits a TargetStepTask, built with the fixed argument 5 and the
 * activity, to the activity's executor.
 */
package app.reminder.ui;

import android.content.DialogInterface;

import androidx.activity.TargetStepTask;

import com.smart.cross7.reminder.MainActivity35;

public final class ExecutorRunClickListener implements DialogInterface.OnClickListener {
    public final MainActivity35 activity;

    public ExecutorRunClickListener(MainActivity35 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity35 mainActivity = this.activity;
        // The which argument is ignored, so every attached button submits the same task.
        mainActivity.executor.execute(new TargetStepTask(5, mainActivity));
    }
}
