/*
 * Time picker callback that stores the chosen time as raw hour:minute text on the reminder screen
 * and shows it in 12-hour form on the time button.
 */
package app.reminder.ui;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.smart.cross7.reminder.ReminderActivity;

public final class ReminderTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final ReminderActivity reminderActivity;

    public ReminderTimeListener(ReminderActivity reminderActivity) {
        this.reminderActivity = reminderActivity;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        ReminderActivity activity = this.reminderActivity;
        // The stored value keeps 24-hour values without padding, so 9:05 is stored as 9:5 while
        // the label shows 9:05 AM.
        activity.selectedTime = hourOfDay + ":" + minute;
        TextView timeView = activity.timeButton;
        String minuteText;
        // Pad single-digit minutes with a leading zero
        if (minute / 10 == 0) {
            minuteText = "0" + minute;
        } else {
            minuteText = String.valueOf(minute);
        }

        String displayText;
        // Hour 0 maps to 12 AM, hour 12 to 12 PM, and hours 13 to 23 drop by 12; for example,
        // 15:30 shows as 3:30 PM.
        if (hourOfDay != 0) {
            if (hourOfDay < 12) {
                displayText = hourOfDay + ":" + minuteText + " AM";
            } else if (hourOfDay == 12) {
                displayText = "12:" + minuteText + " PM";
            } else {
                displayText = hourOfDay - 12 + ":" + minuteText + " PM";
            }
        } else {
            displayText = "12:" + minuteText + " AM";
        }

        timeView.setText(displayText);
    }
}
