/*
 * Shows a list of ChapterItem books in a RecyclerView, one item_book row per entry, with its
 * title, an optional colour and its chapter count. Each bound row gets a ModeClickListener in mode
 * 0, which passes the row's adapter position to the ChapterSelectListener.
 */
package app.bible.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import listeners.ChapterSelectListener;

import java.util.ArrayList;

public final class BookAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference, not copied. A null list shows no rows, because getItemCount
     * returns 0 for it.
     */
    public ArrayList<ChapterItem> books;
    public ChapterSelectListener listener;

    public BookAdapter(ArrayList<ChapterItem> list, ChapterSelectListener chapterSelectListener) {
        books = list;
        listener = chapterSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BookViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BookViewHolder bookViewHolder = (BookViewHolder) viewHolder;
        ChapterItem chapterItem = books.get(i);
        bookViewHolder.titleView.setText(chapterItem != null ? chapterItem.title : "Unknown Book");
        String color = chapterItem.color;
        // An empty string keeps the text colour the row already has. Any other value must be in a
        // form Color.parseColor accepts, such as "#FF0000", or parseColor throws
        // IllegalArgumentException.
        if (!color.isEmpty()) {
            bookViewHolder.titleView.setTextColor(Color.parseColor(color));
        }
        TextView textView = bookViewHolder.subtitleView;
        // For example, totalChapters 50 gives "50 Chapters".
        textView.setText("" + chapterItem.totalChapters + " Chapters");
        // Marking the title selected lets marquee scrolling run for long titles if the layout
        // enables it.
        bookViewHolder.titleView.setSelected(true);
        // A new listener is made on every bind and keeps the position i as it was at bind time.
        bookViewHolder.itemView.setOnClickListener(new ModeClickListener(this, chapterItem, i));
    }


    @Override
    public int getItemCount() {
        ArrayList<ChapterItem> arrayList = books;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public final class BookViewHolder extends RecyclerView.ViewHolder {
        public TextView subtitleView;
        public TextView titleView;

        public BookViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.bookTextView);
            this.subtitleView = (TextView) view.findViewById(R.id.bookSubtitleTextView);
        }
    }
}
