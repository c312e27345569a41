/*
 * ListView adapter for verse search results. Each row shows the cleaned verse text with the
 * current query coloured, plus a details line built from title, startVerse and endVerse. A row
 * fades and slides into place when its position is at or beyond the furthest position already
 * animated.
 */
package app.bible.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.cross7.R;

import app.text.TextCleaner;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class SearchResultAdapter extends BaseAdapter {
    public final Context context;
    /**
     * An empty query turns highlighting off; callers assign this field directly before refreshing.
     */
    public String query = "";
    public final ArrayList<BibleBookInfo> results;
    /**
     * Furthest position animated so far. It starts at -1 so that position 0 animates on first
     * display.
     */
    public int lastAnimatedPosition = -1;

    public static final class SearchResultHolder {
        public TextView detailsView;
        public TextView titleView;
    }

    public SearchResultAdapter(Context context, ArrayList<BibleBookInfo> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public final int getCount() {
        return results.size();
    }

    @Override
    public final Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        SearchResultHolder searchResultHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.search_items, parent, false);
            SearchResultHolder holder = new SearchResultHolder();
            holder.titleView = view.findViewById(R.id.titleTextView);
            holder.detailsView = view.findViewById(R.id.detailsTextView);
            view.setTag(holder);
            searchResultHolder = holder;
        } else {
            searchResultHolder = (SearchResultHolder) view.getTag();
        }
        BibleBookInfo searchResult = results.get(position);

        String formattedContent = TextCleaner.clean(searchResult.bookName);
        // Highlights the search query, matched literally and case-insensitively.
        if (!query.isEmpty()) {
            // For query "lord", "The Lord is" becomes "The <font color='#654a4e'>Lord</font> is";
            // $1 keeps the case of the matched text.
            formattedContent = formattedContent.replaceAll("(?i)(" + Pattern.quote(query) + ")", "<font color='#654a4e'>$1</font>");
        }
        searchResultHolder.titleView.setText(Html.fromHtml(formattedContent));
        // With title "John", startVerse 3 and endVerse 16, the line reads "John 3 : 16".
        searchResultHolder.detailsView.setText(searchResult.title + " " + searchResult.startVerse + " : " + searchResult.endVerse);

        // Scrolling back shows earlier rows without animation, while the furthest row animates
        // again each time it is rebound, because equal positions pass this check.
        if (position >= lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setAlpha(0.0f);
            view.setTranslationY(200.0f);
            view.animate()
                    .alpha(1.0f)
                    .translationY(0.0f)
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }
        return view;
    }
}
