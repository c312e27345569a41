/*
 * Feeds a list of Bookmark objects into a RecyclerView, one bookmark_item row per entry.
 * onCreateViewHolder inflates a row and wraps it in BookmarkViewHolder, which looks up the five
 * text views once. onBindViewHolder then fills those views from the bookmark at that position and
 * attaches a BookmarkItemClickListener built with this adapter and the bookmark. The list, context
 * and callback are public fields, so they are shared with those listeners.
 */
package com.smart.cross7.bible_njb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bible.view.Bookmark;
import app.bible.view.BookmarkItemClickListener;

import com.smart.cross7.R;

import app.text.TextCleaner;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself rather than a copy. A null argument becomes an empty list, so
     * getItemCount never sees null.
     */
    public List<Bookmark> items;
    public Context context;
    public BookmarkClickCallback callback;

    public BookmarkAdapter(Context context, ArrayList<Bookmark> items, BookmarkClickCallback callback) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
        this.callback = callback;
    }

    // Creates the view holder for a bookmark row
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's XML layout params apply.
        View view = inflater.inflate(R.layout.bookmark_item, parent, false);
        return new BookmarkViewHolder(view);
    }

    // Binds a bookmark to its row
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BookmarkViewHolder.
        final BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;

        // A position outside the list leaves the row untouched.
        if (position >= 0 && position < items.size()) {
            final Bookmark bookmark = items.get(position);

            if (bookmark != null) {
                viewHolder.chapterNameView.setText(bookmark.bookName != null ? bookmark.bookName : "Unknown Book");
                // For chapter 3, verse 16 the views read "3 : " then "16 ", so together they form
                // the reference.
                viewHolder.chapterView.setText(bookmark.chapter + " : ");
                viewHolder.verseNumberView.setText(bookmark.verse + " ");
                // clean runs twice on the same input. Only a null result shows the placeholder.
                viewHolder.verseTextView.setText(TextCleaner.clean(bookmark.verseText) != null ? TextCleaner.clean(bookmark.verseText) : "No Verse Text");
                viewHolder.timestampView.setText(bookmark.timestamp != null ? bookmark.timestamp : "No Timestamp");
                viewHolder.itemView.setOnClickListener(new BookmarkItemClickListener(this, 0, bookmark));
            } else {
                viewHolder.chapterNameView.setText("");
                viewHolder.chapterView.setText("");
                viewHolder.verseNumberView.setText("");
                viewHolder.verseTextView.setText("");
                viewHolder.timestampView.setText("");
            }
        }
    }

    // Number of bookmarks
    @Override
    public final int getItemCount() {
        return items.size();
    }

    public interface BookmarkClickCallback {
    }

    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {

        public TextView chapterNameView;

        public TextView chapterView;

        public TextView verseNumberView;

        public TextView verseTextView;

        public TextView timestampView;

        public BookmarkViewHolder(View v) {
            super(v);
            chapterNameView = v.findViewById(R.id.chapterName);
            chapterView = v.findViewById(R.id.chapz);
            verseNumberView = v.findViewById(R.id.verse);
            verseTextView = v.findViewById(R.id.verseText);
            timestampView = v.findViewById(R.id.datebookMarked);
        }
    }
}
