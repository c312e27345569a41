/*
 * Click handler bound to one VerseAdapter row holder. The selection lives on the adapter, so one
 * tap also clears the previous row's selection.
 */
package handlers;

import android.view.View;

import app.bible.ui.VerseAdapter;

/** A verse row tap: selects the row and hands its index to the adapter's listener. */
public final class ItemClickListener implements View.OnClickListener {
    public final VerseAdapter adapter;
    public final int mode;
    public final VerseAdapter.VerseHolder holder;

    public ItemClickListener(VerseAdapter adapter, int mode, VerseAdapter.VerseHolder holder) {
        this.adapter = adapter;
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time rather than at bind time, so it stays correct after
        // rows shift.
        adapter.selectedPosition = holder.getAdapterPosition();
        // A full rebind, so the previously selected row redraws as well.
        adapter.notifyDataSetChanged();
        adapter.listener.onChapterSelected(adapter.selectedPosition);
    }
}
