/*
 * Immutable value for one book; every field is final and set once by the constructor.
 */
package app.bible.ui;

/** One book row of good_news.db `chapters`. */
public final class ChapterItem {
    public final int id;
    public final int totalChapters;
    public final String title;
    public final String totalVerse;
    public final String shortTitle;
    public final String color;

    /**
     * The count comes second and the title third, so callers must pass totalChapters before the
     * name.
     */
    public ChapterItem(int id, int totalChapters, String title, String totalVerse, String shortTitle, String color) {
        this.id = id;
        this.totalChapters = totalChapters;
        this.title = title;
        this.totalVerse = totalVerse;
        this.shortTitle = shortTitle;
        this.color = color;
    }
}
