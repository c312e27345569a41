/*
 * Forwards a click on a book row to the adapter's ChapterSelectListener, passing the row position
 * captured at bind time; rows bound with a null entry ignore the click.
 */
package app.bible.support;

import android.view.View;

public final class BookItemClickListener implements View.OnClickListener {
    public final BookAdapter adapter;
    public final Chapter book;
    public final int position;

    public BookItemClickListener(BookAdapter adapter, Chapter book, int position) {
        this.adapter = adapter;
        this.book = book;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (book != null) {
            adapter.listener.onChapterSelected(position);
        }
    }
}
