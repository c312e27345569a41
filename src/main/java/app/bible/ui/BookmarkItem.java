/*
 * Mutable field holder with no behaviour. Callers fill the public fields directly; unset ints stay
 * 0 and unset strings null.
 */
package app.bible.ui;

/**
 * One row of bookmarks_gnb.db. versePosition carries the chapter number and position the 0-based
 * verse index, as VerseActivity reads them from the bookmark extras.
 */
public final class BookmarkItem {
    public String bookName;
    public int chapterId;
    public int chapterNumber;
    public int verseNumber;
    public String verseText;
    public String timestamp;
    public int versePosition;
    public int position;
    public int totalChapters;
}
