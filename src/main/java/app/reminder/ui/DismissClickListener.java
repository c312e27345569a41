package app.reminder.ui;

import android.content.DialogInterface;

import com.smart.cross7.reminder.MainActivity35;

/**
 * Closes the dialog and does nothing else.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int state = MainActivity35.INITIAL_STATE;
        dialog.dismiss();
    }
}
