/*
 * Click handler for a reading row's share button. It passes the adapter's context and the row
 * holder's firstReading to ReadingListAdapter.shareText, which does the sharing.
 */
package app.share;

import android.view.View;

import app.readings.ui.ReadingListAdapter;

/** Shares the row's first reading text. */
public final class ShareReadingsClickListener implements View.OnClickListener {
    public final ReadingListAdapter adapter;
    public final int kind;
    public final ReadingListAdapter.ViewHolder holder;

    public ShareReadingsClickListener(ReadingListAdapter adapter, int kind, ReadingListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ReadingListAdapter.shareText(adapter.context, holder.firstReading);
    }
}
