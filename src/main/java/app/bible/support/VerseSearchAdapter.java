package app.bible.support;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.cross7.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Custom adapter class for displaying a list of verse search results.
 * It implements {@link BaseAdapter} to handle the population of views for
 * each item in the list based on a provided dataset.
 *
 * The adapter handles layout inflation, view holder pattern, and applies
 * visual features like search query highlighting and entry animations.
 */
public final class VerseSearchAdapter extends BaseAdapter {

    public final Context context; // Context used for LayoutInflater
    /**
     * Held as passed, not copied: getCount and getView read it live, so the adapter must be
     * notified after the list changes.
     */
    public final ArrayList<VerseRecord> items; // Data source (list of search results)

    // Input field for search highlighting
    public String searchQuery = "";
    /**
     * Highest position animated so far. At -1, row 0 animates on its first bind. Rows above it
     * skip the entrance animation, so scrolling back up does not replay it. Nothing here resets
     * it.
     */
    public int lastAnimatedPosition = -1;


    /**
     * Constructor to initialize the adapter with a context and a data list.
     * @param context The context (usually the Activity) to access layout inflater.
     * @param items The list of {@link VerseRecord} objects to be displayed.
     */
    public VerseSearchAdapter(Context context, ArrayList<VerseRecord> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the total number of items in the data set.
     * @return The size of the {@code items} list.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the data item associated with the specified position in the data set.
     * @param position The position of the item whose data we want.
     * @return The {@link VerseRecord} object at the given position.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the ID of the item at the specified position.
     * @param position The position of the item within the adapter's data set.
     * @return The position of the item (used as a unique ID).
     */
    @Override
    public long getItemId(int position) {
        // IDs are positions, so an ID does not stay with its record when the list is reordered or
        // filtered.
        return position;
    }

    /**
     * Gets a {@link View} that displays the data at the specified position in the data set.
     * Implements the View Holder pattern for efficient view recycling and handles highlighting
     * and animation.
     * @param position The position of the item within the adapter's data set.
     * @param convertView The old view to reuse, if available.
     * @param parent The parent ViewGroup into which this view will be placed.
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View adapterView;
        SearchItemViewHolder viewHolder;

        if (convertView == null) {
            // 1. Inflate a new view if none is being reused.
            adapterView = LayoutInflater.from(context).inflate(R.layout.search_items, parent, false);

            // 2. Initialize the ViewHolder and link views.
            viewHolder = new SearchItemViewHolder();
            viewHolder.titleView = adapterView.findViewById(R.id.titleTextView);
            viewHolder.detailsView = adapterView.findViewById(R.id.detailsTextView);

            // 3. Attach holder to the view.
            adapterView.setTag(viewHolder);
        } else {
            // 4. Reuse existing view and recover ViewHolder.
            adapterView = convertView;
            // Every view this adapter inflates gets its holder tag before it is returned, so this
            // cast holds for recycled rows.
            viewHolder = (SearchItemViewHolder) adapterView.getTag();
        }

        // --- 5. Data Binding and Highlighting Logic ---

        VerseRecord item = items.get(position);

        String rawText = item.verseText;
        // Matching below runs on this converted text, not on rawText, so highlights line up with
        // what is shown.
        String cleanedText = app.text.TextCleaner.clean(rawText);

        // Apply highlighting if a search query exists
        String highlightedText = cleanedText;
        // searchQuery must not be null. An empty query skips the regex and leaves the text as it
        // is.
        if (!searchQuery.isEmpty()) {
            // Use a case-insensitive regex to find the query text
            Pattern pattern = Pattern.compile("(?i)(" + Pattern.quote(searchQuery) + ")");
            Matcher matcher = pattern.matcher(cleanedText);
            // Replace with HTML span to color the text
            highlightedText = matcher.replaceAll("<font color='#654a4e'>$1</font>");
        }

        // fromHtml also renders any markup already in the verse text, not only the inserted font
        // tags.
        viewHolder.titleView.setText(Html.fromHtml(highlightedText));

        // 6. Format details
        String details = item.chapterName + " " + item.verseNumber + " : " + item.position;
        // For example, chapterName "John", verseNumber 3 and position 16 give "John 3 : 16". A
        // null chapterName prints as "null".
        viewHolder.detailsView.setText(details);

        // --- 7. Animation Logic ---
        if (position >= lastAnimatedPosition) {
            lastAnimatedPosition = position;

            // Set the view state before starting the animation
            adapterView.setAlpha(0f);
            // This is reset on every animated bind because a recycled view may still hold the end
            // state of an earlier animation. The row starts 200 px down and fully transparent. The
            // overshoot interpolator slides it slightly past 0 before it settles.
            adapterView.setTranslationY(200f);

            // Start the animation
            adapterView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(300)
                    .setInterpolator(new android.view.animation.OvershootInterpolator())
                    .start();
        }

        return adapterView;
    }

    /**
     * ViewHolder class to cache the View references of an item layout to prevent
     * repeated calls to findViewById().
     */
    public static final class SearchItemViewHolder {
        public TextView titleView;
        public TextView detailsView;
    }
}
