/*
 * Feeds a RecyclerView with one row per SelectionState and uses each entry's end value as the
 * chapter label. Selected entries are drawn in a tan colour with a tab and a check mark appended;
 * other entries are drawn in green with the plain number. Each bound row gets a
 * ChapterClickListener that holds its position and passes clicks to the shared
 * ChapterSelectListener.
 */
package app.bible.support;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import listeners.ChapterSelectListener;

import java.util.ArrayList;
import java.util.List;

public final class ChapterAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SelectionState> chapters;
    public ChapterSelectListener listener;

    /**
     * Null arguments are rejected here, so all three fields start non-null. They are public and
     * can be replaced later, which is why getItemCount and binding check the list again.
     */
    public ChapterAdapter(Context context, ArrayList<SelectionState> chapters, ChapterSelectListener listener) {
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
    public int getItemCount() {
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chapter, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
        Object chapterList = chapters;
        // For a position outside the list, the recycled row keeps its old text, colour and click
        // listener.
        if (chapters != null && position >= 0 && position < ((List<?>) chapterList).size()) {
            SelectionState chapter = (SelectionState) ((List<?>) chapterList).get(position);
            chapterHolder.chapterText.setText(String.valueOf(chapter.end));

            if (chapter.selected) {
                chapterHolder.chapterText.setTextColor(Color.parseColor("#ddb892"));
                // This appends to the text set above, so chapter 3 shows as "3" followed by a tab
                // and a check mark.
                chapterHolder.chapterText.setText(chapterHolder.chapterText.getText() + "\t \u2713");
            } else {
                chapterHolder.chapterText.setTextColor(Color.parseColor("#66ff99"));
                // Setting the text again removes the check mark from a recycled row that last
                // showed a selected chapter.
                chapterHolder.chapterText.setText(String.valueOf(chapter.end));
            }

            // The listener stores the position at bind time instead of asking the holder for its
            // current position when clicked.
            chapterHolder.itemView.setOnClickListener(new ChapterClickListener(this, position));
        }
    }

    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterText;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            chapterText = itemView.findViewById(R.id.chapterTextViews);
        }
    }

}
