package app.bible.ui;

/** Simple model for a book's completion percentage. */
public final class BookProgress {
    public String bookName;
    /**
     * A whole percent. No range is enforced.
     */
    public int percentCompleted;

    public BookProgress(String bookName, int percentCompleted) {
        this.bookName = bookName;
        this.percentCompleted = percentCompleted;
    }
}
