/*
 * Plain mutable holder for one verse's identifiers, text and display metadata, plus a static
 * lookup from book code to chapter count. The six-argument constructor fills only verseId,
 * chapterId, verseText, position, verseNumber and bookName. The other fields keep Java defaults,
 * null for strings and 0 for ints, until they are set directly.
 */
package app.bible.support;

/**
 * Represents a single verse record.
 * This class serves as a data model (DTO) to hold related information
 * for a search result or item display.
 */
public final class VerseRecord {

    // --- Primary Identifiers ---
    public int verseId;
    /**
     * Search result details show this value after the colon, and the search click handler forwards
     * it minus one as POSITION.
     */
    public int position;
    /**
     * The search click handler sends this value as both CHAPTER_NUMBER and VERSE_POSITION.
     */
    public int verseNumber;
    public int chapterId;

    // --- Content Data ---
    public String verseText;
    public String chapterName;
    public String footnote;

    // --- Metadata/Other ---
    public String keywords;
    public String bookName;
    public String notes;
    public String reference;
    public int flags;
    /**
     * Leaves every field at its default, so callers can fill the fields one by one.
     */
    public VerseRecord() {
        // Default constructor
    }

    /**
     * The argument order differs from the field order: chapterId comes second and verseText third,
     * so swapping two int arguments still compiles.
     */
    public VerseRecord(int verseId, int chapterId, String verseText, int position, int verseNumber, String bookName) {
        this.verseId = verseId;
        this.chapterId = chapterId;
        this.verseText = verseText;
        this.position = position;
        this.verseNumber = verseNumber;
        this.bookName = bookName;
    }

    // Maps a book code to its chapter count; unknown codes give 0
    public static Integer chapterCount(int i) {
        // Every path assigns val, including default, so the boxed result is never null.
        Integer val;
        // Duplicate case labels would not compile, so each code maps to exactly one value. Grouped
        // labels such as 190,192 share a value.
        switch(i){
            case 10:
                val = 50; break;
            case 20:
                val = 40; break;
            case 30:
                val = 27; break;
            case 40:
                val = 36; break;
            case 50:
                val = 34; break;
            case 60:
                val = 24; break;
            case 70:
                val = 21; break;
            case 80:
                val = 4; break;
            case 90:
                val = 31; break;
            case 100:
                val = 24; break;
            case 110:
                val = 22; break;
            case 120:
                val = 25; break;
            case 130:
                val = 29; break;
            case 140:
                val = 36; break;
            case 150:
                val = 10; break;
            case 160:
                val = 13; break;
            case 165:
                val = 9; break;
            case 170:
                val = 14; break;
            case 180:
                val = 16; break;
            case 190,192:
                val = 10; break;
            case 220:
                val = 42; break;
            case 230:
                val = 150; break;
            case 240:
                val = 31; break;
            case 260:
                val = 8; break;
            case 250:
                val = 12; break;
            case 270:
                val = 19; break;
            case 280:
                val = 51; break;
            case 290:
                val = 66; break;
            case 300:
                val = 52; break;
            case 310:
                val = 5; break;
            case 320:
                val = 5; break;
            case 330:
                val = 48; break;
            case 340:
                val = 12; break;
            case 350:
                val = 14; break;
            case 360:
                val = 3; break;
            case 370:
                val = 9; break;
            case 380:
                val = 1; break;
            case 390:
                val = 4; break;
            case 400:
                val = 7; break;
            case 410,420,430:
                val = 3; break;
            case 440:
                val = 2; break;
            case 450:
                val = 14; break;
            case 460:
                val = 4; break;
            case 462:
                val = 16; break;
            case 464:
                val = 15; break;
            case 466:
                val = 7; break;
            case 470:
                val = 28; break;
            case 600:
                val = 3; break;
            case 610:
                val = 6; break;
            case 620:
                val = 4; break;
            case 630:
                val = 3; break;
            case 650:
                val = 13; break;
            case 680:
                val = 3; break;
            case 690:
                val = 5; break;
            // The labels are not in numeric order; 640 appears here rather than near 630, so
            // search the whole switch before adding or changing a code.
            case 700,640,710,720:
                val = 1; break;
            // 650+10 is a compile-time constant, so this label matches exactly like a literal
            // would and returns 5.
            case 650+10: // 660
                val = 5; break;
            case 480:
                val = 16; break;
            case 490:
                val = 24; break;
            case 500:
                val = 21; break;
            case 510:
                val = 28; break;
            case 530,520:
                val = 16; break;
            case 540:
                val = 13; break;
            case 550,560:
                val = 6; break;
            case 570:
                val = 4; break;
            case 580:
                val = 4; break;
            case 590:
                val = 5; break;
            case 670:
                val = 5; break;
            case 467:
                val = 18; break;
            case 468:
                val = 16; break;
            case 469:
                val = 1; break;
            case 730:
                val = 22; break;
            case 323,325:
                val = 1; break;
            case 345:
                val = 1; break;

            case 232:
                val = 1; break;

            case 315:
                val = 1; break;

            // Any code not listed, such as 0, 15 or a negative number, lands here. For example,
            // chapterCount(230) returns 150 but chapterCount(231) returns 0.
            default:
                val = 0;
        }

        return val;
    }
}
