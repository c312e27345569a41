/*
 * An immutable value of two ints, set by the constructor and read through public final fields.
 */
package bibledata;

/** One cell of the GNB chapter grid: the book code and the chapter number. */
public final class Chapter {
    public final int chapterId;
    public final int chapterNumber;

    public Chapter(int chapterId, int chapterNumber) {
        this.chapterId = chapterId;
        this.chapterNumber = chapterNumber;
    }
}
