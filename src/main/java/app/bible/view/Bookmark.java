/*
 * Mutable record with public fields and no constructor or checks. Callers set each field, and any
 * left unset keeps Java's default of 0 or null.
 */
package app.bible.view;

/** One row of bookmarks_njb.db's bookmarks table. */
public final class Bookmark {
    public String bookName;
    public int chapterId;
    /** The chapter number (chapter_number); chapter shows the same value. */
    public int versePosition;
    public int chapter;
    /** The verse number (verse_position); verse shows the same value. */
    public int position;
    public int verse;
    public String verseText;
    public String timestamp;
    public int totalChapters;
}
