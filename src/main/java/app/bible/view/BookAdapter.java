/*
 * Feeds a RecyclerView with one row per entry of a list of Chapter objects, showing each entry's
 * name in its own color with its chapter count beneath. Rows are inflated from item_book and bound
 * by position. Each row's click goes to a BookClickListener that is given this adapter, the entry
 * and its position.
 */
package app.bible.view;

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

    public ArrayList<Chapter> books;
    public ChapterSelectListener bookSelectionListener;

    @Override
    public final int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return books != null ? books.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder holder = new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false));
        return holder;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {


        BookViewHolder bookViewHolder = (BookViewHolder) holder;

        Chapter book = books.get(i);

        bookViewHolder.titleView.setText(book != null ? book.name : "Unknown Book"); // Set book name or a default value if null
        if (book != null) {
            // A null entry keeps the title color it was inflated with. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, such as an empty one.
            bookViewHolder.titleView.setTextColor(Color.parseColor(book.color));
        }

        // For example, a chapterCount of 50 gives the subtitle 50 Chapters, and a null entry gets
        // an empty subtitle.
        bookViewHolder.subtitleView.setText(book != null ? book.chapterCount + " Chapters" : "");

        // If the layout sets marquee ellipsizing on the title, this selected state lets long names
        // scroll.
        bookViewHolder.titleView.setSelected(true);

        // A new listener is set on every bind, so a recycled row never keeps the entry or position
        // from an earlier binding.
        bookViewHolder.itemView.setOnClickListener(new BookClickListener(this, book, i));

    }

    public BookAdapter(ArrayList<Chapter> books, ChapterSelectListener chapterSelectListener) {
        super();
        this.books = books;
        this.bookSelectionListener = chapterSelectListener;
    }

    /**
     * Holds the two text views, which are looked up once per inflated row so that binding does not
     * search the layout again.
     */
    public final class BookViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;

        public BookViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.bookTextView);
            this.subtitleView = (TextView) view.findViewById(R.id.bookSubtitleTextView);
        }
    }
}
