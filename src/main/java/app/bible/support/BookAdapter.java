/*
 * Binds a list of Chapter entries to book rows in a RecyclerView. Each row shows the entry's name
 * tinted with its own color, its English name, and a chapter-count subtitle. Row clicks go through
 * a BookItemClickListener, which reports the row position back through this adapter's listener
 * field.
 */
package app.bible.support;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import listeners.ChapterSelectListener;

import java.util.ArrayList;

public final class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {

    /**
     * The caller's list is kept as is, not copied. A null list shows zero rows.
     */
    public ArrayList<Chapter> books;
    public ChapterSelectListener listener;

    public BookAdapter(ArrayList<Chapter> books, ChapterSelectListener listener) {
        this.books = books;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_rsv, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        Chapter book = books.get(position);
        holder.titleText.setText(book != null ? book.name : "Unknown Book");
        // A chapterCount of 50 gives the subtitle "50 Chapters".
        holder.subtitleText.setText(book != null ? book.chapterCount + " Chapters" : "Unknown Book");
        // TextView only runs marquee scrolling while the view is selected, so both title views are
        // marked selected on every bind.
        holder.englishTitleText.setSelected(true);
        holder.englishTitleText.setText(book != null ? book.englishName : "Unknown Book");
        holder.titleText.setSelected(true);
        String colorList = book.color;
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else, so each entry's color string must use one of
        // these forms.
        int combinedTextColor = Color.parseColor(colorList);
        holder.titleText.setTextColor(combinedTextColor);
        // A fresh listener is made on each bind, so it holds the position this row had when it was
        // last bound.
        holder.itemView.setOnClickListener(new BookItemClickListener(this, book, position));
    }

    @Override
    public int getItemCount() {
        return books != null ? books.size() : 0;
    }

    public final class BookViewHolder extends RecyclerView.ViewHolder {

        TextView titleText, englishTitleText, subtitleText;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.bookTextView);
            englishTitleText = itemView.findViewById(R.id.englishBookTextView);
            subtitleText = itemView.findViewById(R.id.bookSubtitleTextView);
        }
    }
}
