/*
 * Date picker callback that writes the chosen date onto the reminder screen's date button.
 */
package app.reminder.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.smart.cross7.reminder.ReminderActivity;

public final class ReminderDateListener implements DatePickerDialog.OnDateSetListener {
    public final ReminderActivity reminderActivity;

    public ReminderDateListener(ReminderActivity reminderActivity) {
        this.reminderActivity = reminderActivity;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, hence the +1: day 7 with month index 0 shows as 7-1-
        // followed by the year, with no zero padding.
        String dateText = dayOfMonth + "-" + (month + 1) + "-" + year;
        this.reminderActivity.dateButton.setText(dateText);
    }
}
