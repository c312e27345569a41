/*
 * Immutable value for one book, built once through the constructor; every field is final, so
 * nothing changes it later.
 */
package app.bible.support;

/** One book of revised.db (a row of its chapters table). */
public final class Chapter {
    public final int id;
    public final String name;
    public final int chapterCount;
    /**
     * Unlike the int chapterCount, totalVerses is kept as a String, so any parsing is left to
     * callers.
     */
    public final String totalVerses;
    public final String shortTitle;
    public final String color;
    public final String englishName;

    public Chapter(int id, String name, int chapterCount, String totalVerses, String shortTitle, String color, String englishName) {
        this.id = id;
        this.name = name;
        this.chapterCount = chapterCount;
        this.totalVerses = totalVerses;
        this.shortTitle = shortTitle;
        this.color = color;
        this.englishName = englishName;
    }
}
