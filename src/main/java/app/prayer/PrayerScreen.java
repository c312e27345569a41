/*
 * List adapter for the topic list. getView inflates a row or reuses the one given, sets its title
 * and attaches a DispatchClickListener built with this adapter, the code 3 and the row's item.
 * interstitialAd is filled elsewhere and is cleared by PrayerAdCallback once that ad has been
 * shown or has failed.
 */
package app.prayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.cross7.R;

import java.util.List;

import app.listeners.DispatchClickListener;

/** Rows of topic titles; a row opens the topic through DispatchClickListener, after the loaded ad if any. */
public final class PrayerScreen extends BaseAdapter {
    public final Context context;
    public final List<PrayerItem> items;
    public InterstitialAd interstitialAd;

    public PrayerScreen(Context context, List<PrayerItem> items) {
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
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_title_row, parent, false);
        ((TextView) rowView.findViewById(R.id.rowTitle)).setText(items.get(position).title);
        // A new listener is set on every bind, so a recycled row opens the item now at its
        // position, not the one it first showed.
        rowView.setOnClickListener(new DispatchClickListener(this, 3, items.get(position)));
        return rowView;
    }
}
