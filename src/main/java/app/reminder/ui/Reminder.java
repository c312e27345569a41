/*
 * Immutable value of one reminder row; date and time are kept as the text strings stored in the
 * table.
 */
package app.reminder.ui;

/** One row of tbl_reminder. */
public final class Reminder {
    public final int id;
    public final String title;
    public final String date;
    public final String time;

    public Reminder(int id, String title, String date, String time) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.time = time;
    }
}
