/*
 * Holds a mutable pair of chapter and verse numbers.
 */
package app.bible.ui;

public final class ChapterVerse {
    public int chapter;
    public int verse;


    public ChapterVerse(int chapter, int verse) {
        this.chapter = chapter;
        this.verse = verse;


    }
}
