/*
 * Mutable holder for one reflections row. The constructor's argument order matches the columns
 * read by ReadingDatabaseHelper.readReflections: id, reading_id, text, color, date, reflection.
 */
package app.readings.ui;

/** One stored reflection: text is the saved entry, reflection the entry as first saved. */
public final class ReflectionItem {
    public int id;
    public int readingId;
    public String text;
    public String color;
    public String date;
    public String reflection;

    public ReflectionItem(int id, int readingId, String text, String color, String date, String reflection) {
        this.id = id;
        this.readingId = readingId;
        this.text = text;
        this.color = color;
        this.date = date;
        this.reflection = reflection;
    }
}
