/*
 * getView shows each rotated prayer in a two-line platform row, with the title on top and the text
 * below.
 */
package prayers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The day's prayer list: every prayer of the set (each a {title, text} pair), starting with the
 * prayer for the given day of year (1-366) and wrapping round.
 */
public final class MainAdapterHolder extends BaseAdapter {
    public final Context context;
    public final List<String[]> prayers;
    public final int dayOfYear;

    /**
     * prayers is a raw List assigned unchecked to List<String[]>. Each element must be a String[]
     * of at least two entries, or getView fails.
     */
    public MainAdapterHolder(Context context, List prayers, int dayOfYear) {
        this.context = context;
        this.prayers = prayers;
        this.dayOfYear = dayOfYear;
    }

    @Override
    public int getCount() {
        return prayers.size();
    }

    @Override
    public String[] getItem(int position) {
        // With 30 prayers on day 40, row 0 maps to (40 - 1 + 0) % 30 = 9, and row 21 wraps to (39
        // + 21) % 30 = 0.
        return prayers.get((dayOfYear - 1 + position) % prayers.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        String[] prayer = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(prayer[0]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(prayer[1]);
        return view;
    }
}
