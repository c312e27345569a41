/*
 * Supplies rows for a settings list: each position shows the title at that index, the icon at the
 * same index in iconIds, and a card background color cycled from the color strings. Rows are
 * inflated once and then reused through a ViewHolder kept as the row's tag. Each bound row gets
 * its position as view id and a new ShareOptionsClickListener built from that position and this
 * adapter.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.smart.cross7.R;

import java.util.List;

public final class SettingsAdapter extends BaseAdapter {
    public final Context context;
    public final int[] iconIds;
    public final String[] colors;
    public final List<String> titles;

    /**
     * The titles list is kept as given, and iconIds needs at least as many entries as titles
     * because getView indexes it directly.
     */
    public SettingsAdapter(Context context, List<String> visibleSettings, int[] iconIds, String[] colors) {
        this.context = context;
        this.titles = visibleSettings;
        this.iconIds = iconIds;
        this.colors = colors;
    }

    /**
     * An empty string returns "" and an uppercase first letter returns s unchanged; otherwise only
     * the first char is uppercased, e.g. "wifi" gives "Wifi".
     */
    public static String capitalize(String s) {
        if (s.length() == 0) {
            return "";
        }

        char firstChar = s.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return s;
        } else {
            return Character.toUpperCase(firstChar) + s.substring(1);
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder; // Holder for views
        // A null convertView means no recycled row, so one is inflated and its child lookups are
        // cached in the tag.
        if (convertView == null) {
            // Inflate the custom layout for each item
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.setting_items, parent, false);
            holder = new ViewHolder();
            holder.cardView = convertView.findViewById(R.id.cardView);
            holder.titleText = convertView.findViewById(R.id.title_text);
            holder.iconImage = convertView.findViewById(R.id.icon_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set the title text for the current item
        holder.titleText.setText(titles.get(position));
        holder.iconImage.setImageResource(iconIds[position]);
        // The modulo wraps the colors, so with 3 colors position 4 uses colors[1]; parseColor
        // throws IllegalArgumentException on an unrecognized string.
        holder.cardView.setCardBackgroundColor(Color.parseColor(colors[position % colors.length]));
        convertView.setId(position);
        // Set an OnClickListener for the item view
        convertView.setOnClickListener(new ShareOptionsClickListener(position, 0, this));
        return convertView;
    }

    // Static class to hold item views
    public static final class ViewHolder {
        public CardView cardView;
        public TextView titleText;
        public ImageView iconImage;
    }
}
