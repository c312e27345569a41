/*
 * List adapter for the theme list. getView inflates an item_title_row view or reuses the one
 * given, writes the theme's title into it and installs a BookmarkThemeClickListener. That listener
 * is given this adapter, the position, the row view and the constant 1.
 */
package app.themes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.cross7.R;

import java.util.List;

import app.bible.support.BookmarkThemeClickListener;

/** Rows of theme titles; a row opens the theme through BookmarkThemeClickListener. */
public final class ThemeAdapter extends BaseAdapter {
    public final Context context;
    public final List<ThemeItem> themes;

    public ThemeAdapter(Context context, List<ThemeItem> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_title_row, parent, false);
        ((TextView) rowView.findViewById(R.id.rowTitle)).setText(themes.get(position).title);
        // Replaced on every bind, so a recycled row opens the theme now at its position.
        rowView.setOnClickListener(new BookmarkThemeClickListener(this, position, rowView, 1));
        return rowView;
    }
}
