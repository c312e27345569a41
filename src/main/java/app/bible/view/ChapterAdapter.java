/*
 * Shows a RecyclerView list of chapter numbers, one row per IntPair, using each pair's second
 * value as the row label. Rows are inflated from item_chapter_njb and bound on demand. Each bound
 * row gets a ShareOptionsClickListener built from the row position, the code 1 and this adapter,
 * so taps are handled through that listener.
 */
package app.bible.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ChapterSelectListener;
import app.listeners.ShareOptionsClickListener;
import com.smart.cross7.R;

import java.util.ArrayList;
import java.util.List;

public final class ChapterAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<IntPair> chapters;
    public ChapterSelectListener listener;


    /**
     * Holds the label view, found once when a row is inflated, so binding does not look it up
     * again.
     */
    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;


        public ChapterViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.chapterTextViews);

        }


    }

    /**
     * Any null argument throws IllegalArgumentException, so all three fields start non-null; they
     * are public and can still be reassigned later.
     */
    public ChapterAdapter(Context context, ArrayList<IntPair> chapters, ChapterSelectListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (chapters == null) {
            throw new IllegalArgumentException("Chapter list cannot be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null");
        }

        this.context = context;
        this.chapters = chapters;
        this.listener = listener;
    }


    @Override
    public final int getItemCount() {
        // A chapters list set to null after construction shows zero rows instead of throwing.
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_chapter_njb, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
        // An out-of-range position returns early, so a recycled row keeps its earlier text and
        // click listener.
        if (chapters == null || position < 0 || position >= chapters.size()) {
            return;
        }
        IntPair currentChapter = chapters.get(position);
        if (currentChapter != null) {
            // A pair such as (3, 12) shows "12"; a null entry shows the unknown_chapters string
            // instead.
            chapterHolder.textView.setText(String.valueOf(currentChapter.second));
        } else {
            chapterHolder.textView.setText(R.string.unknown_chapters);
        }
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it had before.
        chapterHolder.itemView.setOnClickListener(new ShareOptionsClickListener(position, 1, this));
    }


}
