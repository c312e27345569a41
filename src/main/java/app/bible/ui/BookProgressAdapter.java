/*
 * Feeds BookProgress rows to a list view, showing each book name with its completion percentage as
 * text. getView reuses the recycled row when one is passed in and inflates the row layout only
 * when convertView is null, then fills both text views from the item at that position.
 */
package app.bible.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.cross7.R;
import com.smart.cross7.bible.GoodNewsProgress;

import java.util.ArrayList;

/** Adapter for book progress rows (book name + %). */
public final class BookProgressAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<BookProgress> items;

    /**
     * The list is stored without copying, so later changes to the caller's list are what getCount
     * and getView see; entries must be BookProgress objects, because getView reads them as that
     * type.
     */
    public BookProgressAdapter(GoodNewsProgress context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override public int getCount() { return items.size(); }

    @Override public Object getItem(int position) { return items.get(position); }

    /**
     * The position doubles as the row id.
     */
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.items_bible_progress, parent, false);
        }

        TextView tvBookName = row.findViewById(R.id.tvBookCompletion);
        TextView tvPercent  = row.findViewById(R.id.percentCompleted);

        final BookProgress bp = items.get(position);
        tvBookName.setText(bp.bookName);
        // The number gets a percent sign appended, e.g. 45 is shown as "45%".
        tvPercent.setText(bp.percentCompleted + "%");

        return row;
    }
}
