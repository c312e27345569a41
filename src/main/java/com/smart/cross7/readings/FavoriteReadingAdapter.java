/*
 * Shows a list of Reading objects as RecyclerView rows, each with the reading's title and a remove
 * button. Rows are inflated from item_favorite_reading, and FavoriteViewHolder looks up their two
 * views once. onBindViewHolder then fills a row for each position and attaches two click
 * listeners, each built from this adapter and that row's Reading.
 */
package com.smart.cross7.readings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.readings.ui.OpenReadingListener;
import app.readings.ui.Reading;
import app.readings.ui.RemoveFavoriteListener;

import com.smart.cross7.R;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteReadingAdapter extends RecyclerView.Adapter<FavoriteReadingAdapter.FavoriteViewHolder> {

    public interface FavoriteActionListener {
    }

    public final Context context;
    public final List<Reading> items;
    public final FavoriteActionListener listener;

    public FavoriteReadingAdapter(Context context, ArrayList<Reading> items, FavoriteActionListener listener) {
        this.context = context;
        // The list is stored as passed, not copied, so getItemCount and onBindViewHolder see
        // whatever the caller's list holds when they run.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite_reading, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, int position) {
        final Reading item = items.get(position);
        holder.titleView.setText(item.getTitle());

        // Listeners are set again on every bind, replacing those left by the item a recycled
        // holder showed before.
        holder.itemView.setOnClickListener(new OpenReadingListener(this, item));

        // Remove the item from favorites when "Remove" is clicked
        holder.removeButton.setOnClickListener(new RemoveFavoriteListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public Button removeButton;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.favorite_reading_title);

            removeButton = itemView.findViewById(R.id.btn_remove_from_favorites);
        }
    }
}
