/*
 * Backs a RecyclerView of reading cards. Each row is inflated from readings_items, and
 * ReadingViewHolder.bind fills its title, summary and day and wires clicks on the card and its
 * read-more button. replaceReadings swaps the list contents in place and refreshes every row, and
 * findPositionById maps a reading id back to its row. Binding problems are logged and leave a
 * blank or error row, while a failed layout inflation is rethrown as RuntimeException.
 */
package app.readings.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.view.ReadingClickListener;

import com.smart.cross7.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ReadingsAdapter extends RecyclerView.Adapter {
    
    /**
     * This is the same list object the constructor received, so replaceReadings clearing and
     * refilling it also changes the caller's ArrayList.
     */
    public final List<Reading> readings;

    public final Context context;

    /**
     * Only the context is required. A null readings list makes getItemCount return 0.
     */
    public ReadingsAdapter(Context context, ArrayList<Reading> readings) {
        this.context =
                Objects.requireNonNull(context, "Context cannot be null");
        this.readings = readings;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        try {

            View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.readings_items, parent, false);

            // A null view becomes an exception here, so the catch below logs it and rethrows it
            // instead of letting the holder fail later.
            Objects.requireNonNull(view, "View inflation failed for readings_items");
            return new ReadingViewHolder(view);
        } catch (Exception e) {
            Log.e("ReadingAdapter", "Error inflating view holder layout", e);

            // onCreateViewHolder has no valid holder to return, so an inflation failure is fatal
            // for the list.
            throw new RuntimeException("Failed to inflate view holder layout", e);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ReadingViewHolder.
        ReadingViewHolder viewHolder = (ReadingViewHolder) holder;
        try {

            // An out-of-range position or a null list clears the row, so a recycled holder never
            // keeps a previous reading's text or click listeners.
            if (readings != null && position >= 0 && position < readings.size()) {
                Reading reading = readings.get(position);
                if (reading != null) {

                    viewHolder.bind(reading);
                } else {

                    Log.w("ReadingAdapter", "Null ReadingModel object at position: " + position);
                    viewHolder.clearViews();
                }
            } else {

                Log.w(
                        "ReadingAdapter",
                        "Invalid position ("
                                + position
                                + ") or null readings list during onBindViewHolder.");
                viewHolder.clearViews();
            }
        } catch (Exception e) {
            Log.e("ReadingAdapter", "Error binding view holder at position " + position, e);
            viewHolder.titleView.setText("Error loading");
            viewHolder.previewView.setText("Could not load details for this reading.");
            viewHolder.dateView.setText("");
            viewHolder.cardView.setOnClickListener(null);
            viewHolder.readMoreButton.setOnClickListener(null);
        }
    }

    @Override
    public final int getItemCount() {
        return (readings != null) ? readings.size() : 0;
    }

    public final void replaceReadings(ArrayList<Reading> newReadings) {
        try {
            // Copying first preserves the data when newReadings is this adapter's own list, since
            // clearing before addAll would otherwise empty both. A null newReadings throws here
            // and is only logged, leaving the list unchanged.
            List<Reading> copy = new ArrayList<>(newReadings);
            this.readings.clear();
            this.readings.addAll(copy);
            // No per-item change information is kept, so every row is rebound.
            notifyDataSetChanged();

            Log.d(
                    "ReadingAdapter",
                    "Adapter updated with " + this.readings.size() + " readings.");
        } catch (Exception e) {

            Log.e("ReadingAdapter", "Error updating readings in adapter", e);
        }
    }

    /**
     * Returns the index of the first reading whose id matches, or -1 when none matches, the list
     * is null or empty, or the search throws. Null entries are skipped with a warning. Example:
     * ids [4, null, 9] with readingId 9 gives 2.
     */
    public final int findPositionById(int readingId) {
        int position = -1;
        try {
            if (readings != null && !readings.isEmpty()) {
                for (int i = 0; i < readings.size(); i++) {
                    Reading reading = readings.get(i);

                    if (reading != null && reading.id == readingId) {
                        position = i;
                        break;
                    } else if (reading == null) {

                        Log.w(
                                "ReadingAdapter",
                                "Null ReadingModel object found at index "
                                        + i
                                        + " while searching for ID "
                                        + readingId);
                    }
                }

                if (position == -1) {
                    Log.d(
                            "ReadingAdapter",
                            "Reading with ID " + readingId + " not found in the adapter's list.");
                }
            } else {
                Log.w(
                        "ReadingAdapter",
                        "Attempted to find position by ID on a null or empty readings list.");
            }
        } catch (Exception e) {
            Log.e("ReadingAdapter", "Error finding position by ID", e);
            position = -1;
        }
        return position;
    }

    public final class ReadingViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE_ITEM = 0;

        public final TextView titleView;
        public final TextView previewView;
        public final TextView dateView;
        public final CardView cardView;
        public final Button readMoreButton;

        // Enclosing adapter, reachable from listeners in this package
        public final ReadingsAdapter readingsAdapter = ReadingsAdapter.this;

        /**
         * Looks up the five child views once. A missing one makes the constructor throw, and
         * onCreateViewHolder then logs and rethrows that error.
         */
        public ReadingViewHolder(View itemView) {
            super(itemView);
            try {

                titleView = itemView.findViewById(R.id.reading_title);
                previewView = itemView.findViewById(R.id.reading_preview);
                cardView = itemView.findViewById(R.id.reading_card);
                readMoreButton = itemView.findViewById(R.id.read_more_button);
                dateView = itemView.findViewById(R.id.reading_date);

                Objects.requireNonNull(titleView, "reading_title TextView not found");
                Objects.requireNonNull(previewView, "reading_preview TextView not found");
                Objects.requireNonNull(cardView, "reading_card CardView not found");
                Objects.requireNonNull(readMoreButton, "read_more_button Button not found");
                Objects.requireNonNull(dateView, "reading_date TextView not found");

            } catch (Exception e) {

                Log.e("ReadingAdapter", "Error finding views in ViewHolder", e);

                throw new RuntimeException("Failed to find essential views in ViewHolder", e);
            }
        }

        /**
         * Fresh listeners are created on every bind, so a recycled holder always opens the reading
         * it currently shows. If binding fails, the row is blanked instead.
         */
        public final void bind(Reading reading) {
            try {

                titleView.setText(reading.getTitle());

                previewView.setText(reading.getSummary());

                dateView.setText(reading.day);

                cardView.setOnClickListener(new CardClickListener(this, reading));
                readMoreButton.setOnClickListener(new ReadingClickListener(this, 1, reading));
            } catch (Exception e) {

                Log.e("ReadingAdapter", "Error during data binding in ViewHolder", e);

                clearViews();
            }
        }

        /**
         * Removing the listeners keeps a blanked row from still opening the last reading bound to
         * it.
         */
        public final void clearViews() {
            titleView.setText("");
            previewView.setText("");
            dateView.setText("");
            cardView.setOnClickListener(null);
            readMoreButton.setOnClickListener(null);
        }
    }
}
