/*
 * Immutable value shown by PrayerScreen, which reads title for each row and hands the whole item
 * to the row's click listener.
 */
package app.prayer;

/** A Bible topic: its title and an HTML body. */
public final class PrayerItem {
    public final String title;
    public final String detail;

    public PrayerItem(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }
}
