/*
 * Click handler for a row's share button. It passes the adapter's context and the reflections
 * field of the holder bound when the listener was made to ReadingListAdapter.shareText.
 */
package app.readings.ui;

import android.view.View;

/** Shares the row's reflections text. */
public final class ShareReflectionsClickListener implements View.OnClickListener {
    public final ReadingListAdapter adapter;
    public final ReadingListAdapter.ViewHolder holder;

    public ShareReflectionsClickListener(ReadingListAdapter adapter, ReadingListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ReadingListAdapter.shareText(adapter.context, holder.reflections);
    }
}
