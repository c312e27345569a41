/*
 * A BaseAdapter over a fixed list of LandingItem. getView inflates landing_grid_item only when no
 * recycled view is offered, then fills the icon, title and description. It also attaches an
 * ItemClickListener in mode 1 carrying the item.
 */
package landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.bible.support.ItemClickListener;

import com.smart.cross7.R;

import java.util.ArrayList;

/** The home grid's tiles; a tap opens the tile's screen. */
public final class LandingPageAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<LandingItem> items;

    public LandingPageAdapter(Context context, ArrayList<LandingItem> items) {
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
        // Ids are just positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.landing_grid_item, parent, false);
        LandingItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.itemIcon)).setImageResource(item.icon);
        ((TextView) view.findViewById(R.id.itemTitle)).setText(item.title);
        ((TextView) view.findViewById(R.id.itemDescription)).setText(item.description);
        // Set on every bind, so a recycled view always carries the item it now shows, not the one
        // it held before.
        view.setOnClickListener(new ItemClickListener(this, 1, item));
        return view;
    }
}
