/*
 * A click listener whose actionType picks one small action, with target cast to the type that
 * action needs. The actions are: open the highlight list from the home screen, rate the app,
 * dismiss a bottom sheet, open the warfare topic, or step to the next daily reading. Any other
 * actionType opens a time picker for a reminder.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.BibleHighlightListActivity;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.plan.BaseActivity;
import com.smart.cross7.readings.DetailReadingActivity;
import com.smart.cross7.reminder.ReminderActivity;

import app.reminder.ui.ReminderTimeListener;

import java.util.Calendar;

public final class ScreenClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    public ScreenClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                HomeActivity activity = (HomeActivity) target;
                activity.launchActivity(BibleHighlightListActivity.class);

                break;
            case 1:
                LandingBibleMainActivity bibleMainActivity = (LandingBibleMainActivity) target;
                bibleMainActivity.rateApp();
                break;
            case 2:
                // SwitchClickListener wires this action to the chapter sheet's bookmark button, so
                // that button only closes the sheet.
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                dialog.dismiss();

                break;
            case 3:
                BaseActivity baseActivity = (BaseActivity) target;
                baseActivity.startTopicActivity("warfare"); // Pass "warfare" as the topicId

                break;

            case 4:
                DetailReadingActivity readingActivity = (DetailReadingActivity) target;
                // Readings stop at 365. From 364 the next reading is 365, and from 365 it stays
                // 365 and reloads the same reading.
                int nextReadingId = Math.min(365, readingActivity.readingId + 1);
                readingActivity.readingId = nextReadingId;
                readingActivity.loadReading(nextReadingId);

                break;

            default:
                ReminderActivity reminderActivity = (ReminderActivity) target;
                Calendar now = Calendar.getInstance();
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE, so the picker opens at the
                // current time, shown in 12-hour mode because the last argument is false.
                new TimePickerDialog(reminderActivity, R.style.DatePickerDialogTheme, new ReminderTimeListener(reminderActivity), now.get(11), now.get(12), false).show();

                break;
        }
    }
}
