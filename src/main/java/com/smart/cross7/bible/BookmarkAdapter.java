/*
 * Supplies RecyclerView rows for bookmarks: onCreateViewHolder inflates bookmark_item into a
 * BookmarkViewHolder that caches five text views, and onBindViewHolder fills them from the
 * BookmarkItem at the bound position. Missing fields get placeholder text, a null entry blanks the
 * row, and a click on a filled row goes to a DispatchClickListener built from this adapter, the
 * code 1 and that bookmark.
 */
package com.smart.cross7.bible;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui.BookmarkItem;
import app.listeners.DispatchClickListener;

import com.smart.cross7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds bookmark rows from the caller's list, which is stored without copying. getItemCount()
 * reports its current size.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter {

    public List<BookmarkItem> bookmarks;

    public Context context;

    public OnBookmarkClickListener listener;

    /**
     * Declares no methods, so a stored listener offers nothing to call; row clicks are routed
     * through DispatchClickListener instead.
     */
    public interface OnBookmarkClickListener {

    }


    public BookmarkAdapter(Context context, ArrayList<BookmarkItem> bookmarks, OnBookmarkClickListener listener) {
        this.context = context;
        this.bookmarks = bookmarks;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the root's layout params be read.
        View view = LayoutInflater.from(context).inflate(R.layout.bookmark_item, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;

        // A position outside the list returns without touching the holder.
        if (position >= 0 && position < bookmarks.size()) {
            BookmarkItem bookmark = bookmarks.get(position);
            if (bookmark != null) {
                viewHolder.chapterNameView.setText(bookmark.bookName != null ? bookmark.bookName : "Unknown Book");
                // Together with the next line the reference reads chapter, separator, verse:
                // chapter 3 and verse 16 give "3 : " and "16 ".
                viewHolder.verseRefView.setText(bookmark.chapterNumber + " : ");
                viewHolder.verseNumberView.setText(String.valueOf(bookmark.verseNumber+" "));
                viewHolder.verseTextView.setText(bookmark.verseText != null ? bookmark.verseText : "No Verse Text");
                viewHolder.timestampView.setText(bookmark.timestamp != null ? bookmark.timestamp : "No Timestamp");
                // A new listener is set on each bind of a non-null bookmark, replacing the one
                // from the holder's previous row, so a click reports the bookmark now shown.
                viewHolder.itemView.setOnClickListener(new DispatchClickListener(this, 1, bookmark));
            } else {
                // Handle the case where bookmark is null
                viewHolder.chapterNameView.setText("");
                viewHolder.verseRefView.setText("");
                viewHolder.verseNumberView.setText("");
                viewHolder.verseTextView.setText("");
                viewHolder.timestampView.setText("");
            }
        }
    }



    @Override
    public final int getItemCount() {
        // Read live from the caller's list, so after changing it the caller has to notify the
        // adapter for RecyclerView to see the new size.
        return bookmarks.size();
    }

    /**
     * Finds the row's views once per holder so binding does not search the tree again; ids
     * chapterName, chapz, verse, verseText and datebookMarked hold book, chapter, verse number,
     * text and timestamp.
     */
    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterNameView;
        public TextView verseRefView;
        public TextView verseTextView;
        public TextView verseNumberView;
        public TextView timestampView ;
        public BookmarkViewHolder(View itemView) {
            super(itemView);

            chapterNameView = itemView.findViewById(R.id.chapterName);
            verseRefView = itemView.findViewById(R.id.chapz);
            verseNumberView = itemView.findViewById(R.id.verse);
            verseTextView = itemView.findViewById(R.id.verseText);
            timestampView = itemView.findViewById(R.id.datebookMarked);
        }
    }

}
