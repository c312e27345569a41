/*
 * Immutable copy of one notes row, with fields in the table's column order: id, title, content,
 * date.
 */
package storage;

/** One row of the notes table. */
public final class NoteItem {
    public final int id;
    public final String title;
    public final String content;
    public final String date;

    public NoteItem(int id, String title, String content, String date) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
    }
}
