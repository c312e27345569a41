/*
 * Binds a list of BookmarkItem rows to RecyclerView rows inflated from the bookmark_item layout.
 * onCreateViewHolder builds a BookmarkViewHolder, which looks up the five text views once.
 * onBindViewHolder then fills those views from the item at the bound position, with placeholder
 * text for missing fields. Each bound row also gets a BookmarkDeleteClickListener that receives
 * this adapter and the item. The items list is the shared state that getItemCount and
 * onBindViewHolder both read.
 */
package com.smart.cross7.bible_rsv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import app.bible.support.BookmarkDeleteClickListener;
import app.bible.support.BookmarkItem;

import app.text.TextCleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * Every holder this adapter creates is a BookmarkViewHolder, so the cast in onBindViewHolder
 * holds.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Never null after construction, because the constructor substitutes an empty list.
     */
    public List<BookmarkItem> items;
    public OnBookmarkClickListener listener;

    // Constructor with ArrayList<BookmarkItem>
    public BookmarkAdapter(Context context, ArrayList<BookmarkItem> items, OnBookmarkClickListener listener) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.bookmark_item, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;

        // A position outside the list leaves the holder as it was, with the text and listener from
        // its last binding.
        if (position >= 0 && position < items.size()) {
            BookmarkItem currentItem = items.get(position);

            if (currentItem != null) {
                bookmarkViewHolder.chapterName.setText(currentItem.bookName != null ? currentItem.bookName : "Unknown Book");
                // The chapter number gets a trailing separator, e.g. chapter 3 shows "3 : ".
                bookmarkViewHolder.chapterAndVerse.setText(currentItem.chapter + " : ");
                // The verse number is joined with a space before String.valueOf, e.g. verse 16
                // shows "16 ".
                bookmarkViewHolder.verseNumber.setText(String.valueOf(currentItem.verseNumber + " "));
                // TextCleaner.clean runs twice: once for the null check and once for the shown
                // text.
                bookmarkViewHolder.verseText.setText(TextCleaner.clean(currentItem.verseText) != null ? TextCleaner.clean(currentItem.verseText) : "No Verse Text");
                bookmarkViewHolder.dateBookmarked.setText(currentItem.dateBookmarked != null ? currentItem.dateBookmarked : "No Timestamp");
                // A new listener is set on every bind because holders are recycled across items.
                bookmarkViewHolder.itemView.setOnClickListener(new BookmarkDeleteClickListener(this,0, currentItem));
            } else {
                // A null item clears all five fields, so a recycled row does not keep the text of
                // the bookmark it showed before.
                bookmarkViewHolder.chapterName.setText("");
                bookmarkViewHolder.chapterAndVerse.setText("");
                bookmarkViewHolder.verseNumber.setText("");
                bookmarkViewHolder.verseText.setText("");
                bookmarkViewHolder.dateBookmarked.setText("");
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public interface OnBookmarkClickListener {
    }

    // ViewHolder class for binding the views
    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterName, chapterAndVerse, verseNumber, verseText, dateBookmarked;

        public BookmarkViewHolder(View view) {
            super(view);
            chapterName = view.findViewById(R.id.chapterName);
            chapterAndVerse = view.findViewById(R.id.chapz);
            verseNumber = view.findViewById(R.id.verse);
            verseText = view.findViewById(R.id.verseText);
            dateBookmarked = view.findViewById(R.id.datebookMarked);
        }
    }
}
