/*
 * RecyclerView adapter for the verses of a chapter, with at most one selected row. A tap goes
 * through ClickHandler type 0, which stores the row in selectedPosition, rebinds every row and
 * notifies the ChapterSelectListener; binding then underlines and recolours that row. When the
 * host is VerseActivity, binding also themes the row and the activity's toolbar, status bar,
 * layout and header text from the saved background colour. After that, a verse's reference colour
 * decides the final row background.
 */
package app.bible.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;
import com.smart.cross7.bible_njb.VerseActivity;

import androidx.appcompat.app.ActionBar;

import app.text.TextCleaner;
import listeners.ChapterSelectListener;

import java.util.ArrayList;

public final class VerseAdapter extends RecyclerView.Adapter {
    public String backgroundColor;
    public Context context;
    public ChapterSelectListener listener;

    /**
     * Position of the selected row, or -1 when none is selected; ClickHandler and clearSelection
     * write it.
     */
    public int selectedPosition;
    public ArrayList<BibleBookInfo> verses;

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public final class VerseViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView verseNumberView;

        public VerseViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.verseText);
            verseNumberView = view.findViewById(R.id.verse);
        }
    }

    public VerseAdapter(Context context, ArrayList<BibleBookInfo> arrayList, ChapterSelectListener chapterSelectListener) {
        this.selectedPosition = -1;
        this.context = context;
        this.verses = arrayList;
        this.listener = chapterSelectListener;
        if (context != null) {
            // The setting is read once, so a change made later is not picked up by this adapter.
            // The fallback is "#ffffff" when there is no context or no saved value.
            this.backgroundColor = context.getSharedPreferences("Setting", Context.MODE_PRIVATE).getString("backgroundColor", "#ffffff");
        } else {
            this.backgroundColor = "#ffffff";
        }
    }

    /**
     * notifyItemChanged() is called with the old position only when one was set; the selection always ends as -1.
     */
    public final void clearSelection() {
        int previous = this.selectedPosition;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        this.selectedPosition = -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<BibleBookInfo> arrayList = this.verses;
        // A null verses list shows zero rows.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new VerseViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_verse_gnb, recyclerView, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseViewHolder verseViewHolder = (VerseViewHolder) holder;
        ArrayList<BibleBookInfo> arrayList = this.verses;
        // An out-of-range position or a null entry leaves the recycled row as it was.
        if (arrayList != null && position >= 0 && position < arrayList.size()) {
            BibleBookInfo verse = this.verses.get(position);
            if (verse == null) {
                return;
            }
            TextView textView = verseViewHolder.textView;
            if (textView != null && verse.bookName != null) {
                textView.setText(Html.fromHtml(verse.bookName));
                // The verse is first parsed as HTML, and the plain text from that parse is cleaned
                // and set back, so the row ends up with no HTML styling.
                verseViewHolder.textView.setText(TextCleaner.clean(verseViewHolder.textView.getText().toString()));
            }
            TextView numberView = verseViewHolder.verseNumberView;
            if (numberView != null) {
                numberView.setText(String.valueOf(verse.endVerse));
            }
            // The selection is compared by layout position, while ClickHandler stores the adapter
            // position; the two can differ while layout changes are pending.
            if (verseViewHolder.getLayoutPosition() == this.selectedPosition) {
                TextView selectedText = verseViewHolder.textView;
                if (selectedText != null) {
                    // OR sets the underline flag and the AND with its complement below clears it;
                    // no other paint flag changes.
                    selectedText.setPaintFlags(selectedText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    verseViewHolder.textView.setTextColor(Color.parseColor("#454545"));
                }
                // Under VerseActivity with a non-null saved colour, the theme step below replaces
                // this background and text colour, so there the underline is what marks the
                // selection.
                verseViewHolder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                TextView plainText = verseViewHolder.textView;
                if (plainText != null) {
                    plainText.setPaintFlags(plainText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    verseViewHolder.textView.setTextColor(Color.BLACK);
                }
                verseViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            // A new ClickHandler is created on each bind so it refers to this holder; it reads the
            // position only when the row is clicked.
            verseViewHolder.itemView.setOnClickListener(new ClickHandler(this, 0, verseViewHolder));
            Context context = this.context;
            // Outside VerseActivity the method ends here, so neither the theme nor the reference
            // colour below is applied.
            if (context == null || !(context instanceof VerseActivity)) {
                return;
            }
            VerseActivity verseActivity = (VerseActivity) context;
            // Theme colours follow the saved background colour setting.
            if (this.backgroundColor != null) {
                // These three dark values select the dark theme and "#ffffff" selects the light
                // theme; any other value falls to the last branch.
                if (this.backgroundColor.equals("#282828") || this.backgroundColor.equals("#242424") || this.backgroundColor.equals("#1c1c1c")) {
                    verseViewHolder.verseNumberView.setTextColor(Color.CYAN);
                    verseViewHolder.textView.setTextColor(Color.WHITE);
                    // The toolbar, status bar, parent layout and header colours belong to the
                    // activity and are set again on every row bind.
                    ActionBar actionBar = verseActivity.getSupportActionBar();
                    boolean toolbarThemed = false;
                    if (actionBar != null) {
                        // If an IllegalArgumentException is thrown here, toolbarThemed stays false
                        // and the fallback colours below are applied.
                        try {
                            // Each channel of the status bar colour is the bar colour's channel
                            // scaled by 0.7 and truncated: #242424 has channels of 36, 36 * 0.7 =
                            // 25.2 becomes 25, so the result is #191919 with the same alpha.
                            int barColor = Color.parseColor("#242424");
                            int alpha = Color.alpha(barColor);
                            int red = Math.max(0, (int) (Color.red(barColor) * 0.7f));
                            int green = Math.max(0, (int) (Color.green(barColor) * 0.7f));
                            int blue = Math.max(0, (int) (Color.blue(barColor) * 0.7f));
                            actionBar.setBackgroundDrawable(new ColorDrawable(barColor));
                            if (verseActivity.getWindow() != null) {
                                verseActivity.getWindow().setStatusBarColor(Color.argb(alpha, red, green, blue));
                            }
                            toolbarThemed = true;
                        } catch (IllegalArgumentException unused) {
                        }
                    }
                    // Fallback colours when there is no toolbar or the dark colours could not be applied.
                    if (!toolbarThemed) {
                        ActionBar fallbackActionBar = verseActivity.getSupportActionBar();
                        if (fallbackActionBar != null) {
                            fallbackActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#292929")));
                        }
                        if (verseActivity.getWindow() != null) {
                            verseActivity.getWindow().setStatusBarColor(Color.parseColor("#d2d2d2"));
                        }
                    }
                    verseViewHolder.itemView.setBackgroundColor(Color.parseColor("#383838"));
                    // The parent layout takes the saved colour itself, such as #1c1c1c, while each
                    // row uses #383838.
                    verseActivity.parentLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
                    verseActivity.chapterNameAndVerseView.setTextColor(Color.CYAN);
                    verseActivity.totalVersesView.setTextColor(Color.CYAN);
                } else if (this.backgroundColor.equals("#ffffff")) {
                    verseViewHolder.textView.setTextColor(Color.parseColor("#333333"));
                    verseViewHolder.verseNumberView.setTextColor(Color.parseColor("#654a4e"));
                    verseActivity.parentLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
                    verseViewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                    verseActivity.chapterNameAndVerseView.setTextColor(Color.parseColor("#654a4e"));
                    verseActivity.totalVersesView.setTextColor(Color.parseColor("#654a4e"));
                } else {
                    // Any other saved colour gives white text on #383838 for both the row and the
                    // parent layout; the header text colours are left as they were.
                    verseViewHolder.textView.setTextColor(Color.parseColor("#ffffff"));
                    verseViewHolder.verseNumberView.setTextColor(Color.parseColor("#654a4e"));
                    verseViewHolder.itemView.setBackgroundColor(Color.parseColor("#383838"));
                    verseActivity.parentLayout.setBackgroundColor(Color.parseColor("#383838"));
                }
            }
            // Final background: a parseable reference colour wins, an empty reference keeps the
            // theme background, and a null or unparseable reference makes the row transparent.
            String str = verse.reference;
            if (str != null && !str.isEmpty()) {
                try {
                    int highlightColor = Color.parseColor(verse.reference);
                    verseViewHolder.itemView.setBackgroundColor(highlightColor);
                    return;
                } catch (IllegalArgumentException ignored) {
                }
            } else if (verse.reference != null) {
                return;
            }
            verseViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
