/*
 * Adapter over (book name, percent) pairs, the shape Highlighter.bookProgress returns. Each row
 * shows the name and the percent followed by a percent sign.
 */
package progress;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.cross7.R;

import java.util.ArrayList;

/** Rows of reading progress: a book name and the percent of its chapters read. */
public final class ProgressAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Not final, so a caller can swap in a new list. The one-argument constructor starts with an
     * empty list and shows no rows.
     */
    public ArrayList<Pair<String, Integer>> items;

    public ProgressAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public ProgressAdapter(Context context, ArrayList<Pair<String, Integer>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when offered and inflates items_bible_progress otherwise. Both
        // text views are set every time, so no stale values remain.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.items_bible_progress, parent, false);
        ((TextView) row.findViewById(R.id.tvBookCompletion)).setText(items.get(position).first);
        ((TextView) row.findViewById(R.id.percentCompleted)).setText(items.get(position).second + "%");
        return row;
    }
}
