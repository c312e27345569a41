package app.bible.ui;

/**
 * A data class representing a single Bible verse.
 *
 * This class serves as a simple data container, holding the text of the verse,
 * its verse number, and the chapter number it belongs to.
 *
 */
public final class VerseItem {

    // The text content of the Bible verse.
    public String text;

    // The numerical position of the verse within its chapter (e.g., 1, 2, 3).
    public int verseNumber;

    // The numerical position of the chapter to which this verse belongs.
    public int chapterNumber;

    /**
     * Constructor for the VerseItem class.
     *
     * @param text The text content of the verse.
     * @param verseNumber The number of the verse.
     * @param chapterNumber The chapter number this verse belongs to.
     */
    public VerseItem( String text, int verseNumber, int chapterNumber) {
        // Text may contain HTML, which VerseAdapter renders. A null text leaves the row's verse
        // text unchanged.
        this.text = text;
        this.verseNumber = verseNumber;
        this.chapterNumber = chapterNumber;
    }

    /**
     * Leaves text null and both numbers 0, so VerseAdapter shows verse number "0".
     */
    public VerseItem() {
    }
}
