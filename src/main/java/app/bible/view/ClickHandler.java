/*
 * Row click listener whose type selects the action. Type 0 marks a verse row as selected in a
 * VerseAdapter and reports it; any other type shares the gospel text of a ReadingListAdapter row.
 * Owner and holder are stored as Object and cast according to type.
 */
package app.bible.view;

import android.view.View;

import app.readings.ui.ReadingListAdapter;

public final class ClickHandler implements View.OnClickListener {
    public final Object holder;
    public final Object owner;
    public final int type;

    public ClickHandler(Object owner, int type, Object holder) {
        this.type = type;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                VerseAdapter adapter = (VerseAdapter) owner;
                VerseAdapter.VerseViewHolder viewHolder = (VerseAdapter.VerseViewHolder) holder;
                // getAdapterPosition is read at click time, so the row's current position is used
                // even if the list has shifted since binding.
                adapter.selectedPosition = viewHolder.getAdapterPosition();
                adapter.notifyDataSetChanged();
                if (adapter.listener != null) {
                    adapter.listener.onChapterSelected(adapter.selectedPosition);
                    break;
                }
                break;
            default:
                ReadingListAdapter listAdapter = (ReadingListAdapter) owner;
                ReadingListAdapter.ViewHolder shareViewHolder = (ReadingListAdapter.ViewHolder) holder;
                ReadingListAdapter.shareText(v.getContext(), shareViewHolder.gospel);
                break;
        }
    }
}
