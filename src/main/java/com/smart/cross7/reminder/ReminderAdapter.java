/*
 * Shows a list of reminders in a RecyclerView by inflating one row layout per item and filling in
 * its title, date and time text. Each bound row gets a BookmarkItemClickListener built from this
 * adapter, the code 2 and that row's reminder. The adapter stores a reference to the list it was
 * given rather than a copy, so the item count reflects whatever that list holds when it is
 * queried.
 */
package com.smart.cross7.reminder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bible.view.BookmarkItemClickListener;
import app.reminder.ui.MainActivityCallback;
import app.reminder.ui.Reminder;

import com.smart.cross7.R;

import java.util.ArrayList;

public final class ReminderAdapter extends RecyclerView.Adapter {

    public ArrayList<Reminder> reminders;
    public ReminderClickListener listener;

    // ViewHolder class to hold the views
    public final class ReminderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public TextView timeView;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.reminderTitle);
            dateView = itemView.findViewById(R.id.reminderDate);
            timeView = itemView.findViewById(R.id.reminderTime);
        }
    }

    /**
     * Declares no methods; it only serves as the type of the stored listener.
     */
    public interface ReminderClickListener {
    }

    /**
     * The argument is a MainActivityCallback but is stored as a ReminderClickListener, so that
     * callback type must implement this interface.
     */
    public ReminderAdapter(ArrayList<Reminder> reminders, MainActivityCallback listener) {
        this.reminders = reminders;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.index3, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ReminderViewHolder.
        ReminderViewHolder viewHolder = (ReminderViewHolder) holder;
        Reminder reminder = reminders.get(position);

        // Update null check to ensure non-null strings are set
        viewHolder.titleView.setText(reminder.title != null ? reminder.title : "No Title");
        viewHolder.dateView.setText(reminder.date != null ? reminder.date : "No Date");
        viewHolder.timeView.setText(reminder.time != null ? reminder.time : "No Time");

        // Set onClickListener for each card using BookmarkItemClickListener
        viewHolder.itemView.setOnClickListener(new BookmarkItemClickListener(this, 2, reminder));
    }


    @Override
    public final int getItemCount() {
        return reminders.size();
    }

}
