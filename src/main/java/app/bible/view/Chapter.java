/*
 * Immutable book value. The constructor stores num as chapterCount and title as name, and no field
 * changes afterwards.
 */
package app.bible.view;

/** One book of jerusalem.db's chapters table: num is its chapter count, title its name. */
public final class Chapter {
    public final int id;
    public final int chapterCount;
    public final String name;
    public final String totalVerse;
    public final String shortTitle;
    public final String color;

    /**
     * Argument order is id, count, title, then totalVerse, shortTitle and color. Because num is an
     * int, a title passed second would not compile.
     */
    public Chapter(int id, int num, String title, String totalVerse, String shortTitle, String color) {
        this.id = id;
        this.chapterCount = num;
        this.name = title;
        this.totalVerse = totalVerse;
        this.shortTitle = shortTitle;
        this.color = color;
    }
}
