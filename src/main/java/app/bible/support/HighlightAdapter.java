/*
 * Supplies ListView rows for highlighted verses from a list of VerseRecord. Each row puts record
 * fields into TextViews, passes the footnote through TextCleaner, renders it as HTML, and tints
 * the floating button with the colour string stored in bookName. A record with no colour gets its
 * card hidden and emptied. A view whose card was hidden is never reused, because getView inflates
 * a new layout whenever the recycled view has a hidden card.
 */
package app.bible.support;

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

import java.util.ArrayList;

import app.text.TextCleaner;

public final class HighlightAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<VerseRecord> items;

    public HighlightAdapter(Context context, ArrayList<VerseRecord> verseRecords) {
        this.items = verseRecords;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when items are added or removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HighlightViewHolder viewHolder;
        // A hidden card has had its child views removed, so the holder's TextViews are no longer
        // on screen; inflating a new layout avoids writing into those detached views.
        if (convertView == null
                || ((HighlightViewHolder) convertView.getTag()).card.getVisibility() == View.GONE) {
            convertView = LayoutInflater.from(context).inflate(R.layout.highlit_items_rsv, parent, false);
            viewHolder = new HighlightViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HighlightViewHolder) convertView.getTag();
        }

        // Fields are shown as stored: notes as the chapter name, keywords plus " : " as the
        // prefix, flags as the verse number, and reference as the date.
        VerseRecord markedData = items.get(position);

        viewHolder.chapterName.setText(markedData.notes);
        // For example, keywords "3" is shown as "3 : ".
        viewHolder.chapterPrefix.setText(markedData.keywords + " : ");
        viewHolder.verseNumber.setText(String.valueOf(markedData.flags));
        viewHolder.verseText.setText(Html.fromHtml(TextCleaner.clean(markedData.footnote)));
        viewHolder.dateText.setText(markedData.reference);

        if (markedData.bookName != null) {
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else; that exception is not caught here.
            int initialColor = Color.parseColor(markedData.bookName);
            viewHolder.fab.setBackgroundTintList(ColorStateList.valueOf(initialColor));
        } else {
            viewHolder.card.setCardBackgroundColor(Color.TRANSPARENT);
            viewHolder.verseText.setBackgroundColor(Color.TRANSPARENT);
            // Hiding and emptying the card leaves this row blank, and the check at the top of
            // getView then stops the view from being recycled.
            viewHolder.card.setVisibility(View.GONE);
            viewHolder.card.removeAllViews();
        }
        return convertView;
    }

    public static final class HighlightViewHolder {
        public TextView chapterName, chapterPrefix, verseNumber, verseText, dateText;
        public CardView card;
        public FloatingActionButton fab;

        public HighlightViewHolder(View itemView) {
            chapterName = itemView.findViewById(R.id.chapterName);
            chapterPrefix = itemView.findViewById(R.id.chapz);
            verseNumber = itemView.findViewById(R.id.verse);
            verseText = itemView.findViewById(R.id.verseText);
            dateText = itemView.findViewById(R.id.datebookMarked);

            card = itemView.findViewById(R.id.parent);
            fab = itemView.findViewById(R.id.fab);
        }
    }
}
