/*
 * Plain mutable holder whose public fields are filled and read elsewhere. It has no constructor
 * logic, defaults or checks.
 */
package app.bible.support;

/** One row of bookmarks_rsv.db: what the bookmark list shows and where a tap leads. */
public final class BookmarkItem {
    public String bookName;
    public int chapter;
    public int verseNumber;
    public String verseText;
    public String dateBookmarked;
    public int chapterId;
    public int versePosition;
    public int position;
    public int totalChapters;
}
