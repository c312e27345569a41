/*
 * Immutable value; ThemeAdapter shows its title in each row and hands the row's position to its
 * click listener.
 */
package app.themes;

/** A Bible reference theme: its title and an HTML body. */
public final class ThemeItem {
    public final String title;
    public final String content;

    public ThemeItem(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
