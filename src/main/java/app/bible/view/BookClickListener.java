/*
 * Forwards a book row tap to the adapter's bookSelectionListener, passing the row position rather
 * than the book.
 */
package app.bible.view;

import android.view.View;

/** A book row tap: hands the row's position to the adapter's listener. */
public final class BookClickListener implements View.OnClickListener {
    public final BookAdapter adapter;
    public final Chapter book;
    public final int position;

    public BookClickListener(BookAdapter adapter, Chapter book, int position) {
        this.adapter = adapter;
        this.book = book;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A null book makes the tap do nothing, so a row without data sends no selection.
        if (book != null) {
            adapter.bookSelectionListener.onChapterSelected(position);
        }
    }
}
