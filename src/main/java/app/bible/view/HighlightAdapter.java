/*
 * ListView adapter that shows highlighted verses as cards, one BibleBookInfo per row, and keeps
 * each row's holder in the view's tag. A row shows subtitle, imagePath followed by " : ",
 * colorIndex, the cleaned HTML of symbol, and audioPath. The reference string is parsed as a
 * colour and tints the row's floating button. A row with no reference is hidden and its card
 * children are removed, which is why getView checks the card's child count before it reuses a
 * recycled view.
 */
package app.bible.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.cross7.R;

import app.text.TextCleaner;

import java.util.ArrayList;

public final class HighlightAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<BibleBookInfo> items;

    /**
     * Holds the row's child views, found once at inflation; cardView is the parent card whose
     * children can later be removed.
     */
    public static final class HighlightViewHolder {
        public TextView chapterView;
        public CardView cardView;
        public TextView dateView;
        public FloatingActionButton fabView;
        public TextView nameView;
        public TextView textView;
        public TextView verseView;

        public HighlightViewHolder(View view) {
            nameView = view.findViewById(R.id.chapterName);
            chapterView = view.findViewById(R.id.chapz);
            verseView = view.findViewById(R.id.verse);
            textView = view.findViewById(R.id.verseText);
            dateView = view.findViewById(R.id.datebookMarked);
            cardView = view.findViewById(R.id.parent);
            fabView = view.findViewById(R.id.fab);
        }
    }

    public HighlightAdapter(Context context, ArrayList<BibleBookInfo> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public final int getCount() {
        // Reads the items list directly, so changes to that list show up at the next refresh.
        return items.size();
    }


    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public final long getItemId(int position) {
        // The position is used as the id, so ids change when items are inserted or removed.
        return position;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int position, View view, ViewGroup viewGroup) {
        HighlightViewHolder highlightViewHolder;
        // Fresh views, and recycled views whose card children were removed, get a new holder; other
        // recycled views reuse the holder stored in their tag.
        if (view == null || ((HighlightViewHolder) view.getTag()).cardView.getChildCount() == 0) {
            view = LayoutInflater.from(this.context).inflate(R.layout.highlit_items_njb, viewGroup, false);
            HighlightViewHolder holder = new HighlightViewHolder(view);
            highlightViewHolder = holder;
            view.setTag(highlightViewHolder);
        } else {
            highlightViewHolder = (HighlightViewHolder) view.getTag();
        }
        BibleBookInfo searchResult = items.get(position);
        highlightViewHolder.nameView.setText(searchResult.subtitle);
        // With imagePath "3" and colorIndex 16, the row shows "3 : " followed by "16".
        highlightViewHolder.chapterView.setText(searchResult.imagePath + " : ");
        highlightViewHolder.verseView.setText(String.valueOf(searchResult.colorIndex));
        // The text is passed through TextCleaner and then parsed as HTML, so markup in symbol is
        // rendered.
        highlightViewHolder.textView.setText(Html.fromHtml(TextCleaner.clean(searchResult.symbol)));
        highlightViewHolder.dateView.setText(searchResult.audioPath);
        if (searchResult.reference != null) {
            // reference must be a colour string that Color.parseColor accepts, such as "#ffcc00";
            // any other text makes it throw IllegalArgumentException.
            highlightViewHolder.fabView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(searchResult.reference)));
        } else {
            // With no colour, the card becomes transparent and hidden (taking no space), and its
            // children are removed.
            highlightViewHolder.cardView.setCardBackgroundColor(Color.TRANSPARENT);
            highlightViewHolder.textView.setBackgroundColor(Color.TRANSPARENT);
            highlightViewHolder.cardView.setVisibility(View.GONE);
            // With its children removed, this row view fails the child-count check, so the next
            // getView that receives it inflates a fresh view.
            highlightViewHolder.cardView.removeAllViews();
        }
        return view;
    }
}
