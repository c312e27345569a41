package app.bible.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import listeners.ChapterSelectListener;

import bibledata.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView.Adapter for displaying a list of Bible chapters.
 *
 * This adapter is responsible for creating and binding views for each chapter
 * in a RecyclerView. It handles item clicks by notifying a {@link ChapterSelectListener}
 * and updating the text of each chapter view.
 *
 */
public final class ChapterAdapter extends RecyclerView.Adapter {

    // The list of all Chapter objects to be displayed.
    public List<Chapter> chapters;

    // The Context used to inflate views.
    public Context context;

    // A listener to report when a chapter item is clicked.
    public ChapterSelectListener listener;

    /**
     * Constructor for the ChapterAdapter.
     *
     * @param context The Context for inflating views.
     * @param chapters The list of Chapter objects to be displayed.
     * @param listener The listener to be notified of chapter selection.
     * @throws IllegalArgumentException if any input (context, chapters, or listener) is null.
     */
    public ChapterAdapter(Context context, ArrayList chapters, ChapterSelectListener listener) {
        // Input validation to prevent NullPointerExceptions.
        if (context == null) {
            // The listener check happens only here. The field stays public and can be nulled
            // later, which ChapterClickListener tolerates.
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (chapters == null) {
            throw new IllegalArgumentException("Chapter list cannot be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null");
        }
        this.context = context;
        // The list is stored by reference. Changes to it need a notify call before they show.
        this.chapters = chapters;
        this.listener = listener;
    }

    /**
     * Returns the total number of chapters in the list.
     *
     * @return The size of the chapters list.
     */
    @Override
    public int getItemCount() {
        return chapters != null ? chapters.size() : 0;
    }

    /**
     * Creates and returns a new ViewHolder for a chapter item.
     * This method is called when the RecyclerView needs a new view holder to represent an item.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new ChapterHolder instance.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the 'item_chapter' layout, which represents a single chapter in the list.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chapter, parent, false);
        return new ChapterHolder(view);
    }

    /**
     * Binds the data from a ChapterItem object to the views in a ViewHolder.
     * This method is called by the RecyclerView to display the data at a specific position.
     *
     * @param holder The ViewHolder to be updated.
     * @param position The position of the item in the data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions bind nothing, so a recycled row keeps its old text and old click
        // listener.
        ChapterHolder chapterHolder = (ChapterHolder) holder;

        // Check if the position is valid before attempting to bind data.
        if (chapters != null && position >= 0 && position < chapters.size()) {
            Chapter chapter = chapters.get(position);

            // Set the text of the TextView with the chapter number.
            if (chapter != null) {
                // String.valueOf is required: passing the int directly would be read as a string
                // resource id.
                chapterHolder.chapterText.setText(String.valueOf(chapter.chapterNumber));
            } else {
                // Display a placeholder if the chapter data is null.
                chapterHolder.chapterText.setText(R.string.unknown_chapters);
            }

            // Set an OnClickListener on the entire item view.
            chapterHolder.itemView.setOnClickListener(new ChapterClickListener(this, position));
        }
    }

    /**
     * The ViewHolder class for a single chapter item.
     * This static nested class caches views to improve performance by avoiding repeated calls to findViewById().
     */
    public static final class ChapterHolder extends RecyclerView.ViewHolder {
        // The TextView that displays the chapter number.
        public TextView chapterText;

        /**
         * Constructor for the ChapterHolder class.
         *
         * @param itemView The view for a single chapter item.
         */
        public ChapterHolder(View itemView) {
            super(itemView);
            // Find and cache the TextView from the inflated layout.
            chapterText = itemView.findViewById(R.id.chapterTextViews);
        }
    }
}
