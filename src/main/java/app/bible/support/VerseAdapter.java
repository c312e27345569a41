/*
 * Binds verse records to RecyclerView rows and applies reading settings read once from the
 * "Setting" preferences: background theme, font size, line spacing and font family. Binding also
 * recolours parts of the hosting RevisedStandardVerseActivity to match the theme (action bar,
 * status bar, parent layout and header texts), so the context must be that activity. A tapped row
 * becomes selectedPosition through ItemClickListener and is drawn underlined, and a non-empty
 * colour string in a record's bookName sets that row's background. The font and line-height
 * listeners change the public fields and call notifyDataSetChanged so every row picks up the new
 * values.
 */
package app.bible.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.TextCleaner;

import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.app.ActionBar;

import listeners.ChapterSelectListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VerseAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<VerseRecord> verses;
    /**
     * -1 means no row is selected. Any other value is the adapter position drawn with an
     * underline.
     */
    public int selectedPosition = -1;
    /**
     * Being static, this single worker thread is shared by every adapter instance and lasts longer
     * than any one of them.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    public ChapterSelectListener listener;
    public String backgroundColor;
    public int fontSize;
    public int lineHeight;
    public String fontFamily;

    public VerseAdapter(Context context, ArrayList<VerseRecord> verses, ChapterSelectListener listener) {
        this.context = context;
        this.verses = verses;
        this.listener = listener;
        SharedPreferences preferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);

        // A stored value of the wrong type makes its getter throw ClassCastException, and the
        // catch then resets all four fields to the defaults used here.
        try {
            backgroundColor = preferences.getString("backgroundColor", "#FFFFFF");
            fontSize = preferences.getInt("fontSize", 18);
            lineHeight = preferences.getInt("lineHeight", 25);
            fontFamily = preferences.getString("fontFamily", "avrile");
        } catch (ClassCastException e) {
            Log.e("VerseAdapter", "Error loading preferences: " + e.getMessage());
            SharedPreferences.Editor editor = this.context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
            // clear removes every key in the "Setting" file, not only the four read here, so other
            // saved settings are lost as well.
            editor.clear();
            editor.apply();
            backgroundColor = "#FFFFFF";
            fontSize = 18;
            lineHeight = 25;
            fontFamily = "avrile";
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return verses != null ? verses.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_verse_rsv, parent, false);
        return new VerseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseViewHolder verseHolder = (VerseViewHolder) holder;
        // Unlike getItemCount, this line expects the list to be non-null.
        VerseRecord verse = verses.get(position);

        if (verse != null) {
            verseHolder.verseText.setText(Html.fromHtml(verse.verseText));
            verseHolder.verseNumber.setText(String.valueOf(verse.position));
            // The HTML is rendered first, then the resulting plain text is cleaned and set again,
            // so HTML styling does not remain on the row.
            String tn = verseHolder.verseText.getText().toString();
            tn = TextCleaner.clean(tn);
            verseHolder.verseText.setText(tn);
        }

        // The theme branch below always overwrites the text colour, and the row background is set
        // again near the end, so the underline is the part of the selection styling that remains.
        if (position == selectedPosition) {
            TextView textView = verseHolder.verseText;
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setTextColor(Color.parseColor("#454545"));
            verseHolder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            TextView textView = verseHolder.verseText;
            // The flag must be cleared because a recycled holder may still carry the underline
            // from an earlier selected row.
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            textView.setTextColor(Color.BLACK);
            verseHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Each bind attaches a new listener, which reads the holder's current adapter position
        // when the row is tapped.
        verseHolder.itemView.setOnClickListener(new ItemClickListener(this, 0, verseHolder));

        // This cast throws ClassCastException if the adapter was built with any other context.
        RevisedStandardVerseActivity verseActivity = (RevisedStandardVerseActivity) context;
        // These four exact strings select the dark theme, and the match is case-sensitive. The
        // light-theme check below ignores case, so both "#FFFFFF" and "#ffffff" select it.
        if (backgroundColor.equals("#363636") || backgroundColor.equals("#333333") || backgroundColor.equals("#454545") || backgroundColor.equals("#020100")) {
            verseHolder.verseNumber.setTextColor(Color.CYAN);
            verseHolder.verseText.setTextColor(Color.WHITE);

            boolean result = false;
            if (verseActivity != null) {
                ActionBar actionBar = verseActivity.getSupportActionBar();
                if (actionBar != null) {
                    try {
                        int originalPrimaryColor = Color.parseColor("#242424");
                        // Each channel of #242424 (36) is multiplied by 0.7 and truncated to 25,
                        // so the status bar becomes #191919, slightly darker than the toolbar.
                        int darkerPrimaryColor = Color.argb(
                                Color.alpha(originalPrimaryColor),
                                Math.max(0, (int) (Color.red(originalPrimaryColor) * 0.7f)),
                                Math.max(0, (int) (Color.green(originalPrimaryColor) * 0.7f)),
                                Math.max(0, (int) (Color.blue(originalPrimaryColor) * 0.7f))
                        );
                        actionBar.setBackgroundDrawable(new ColorDrawable(originalPrimaryColor));

                        if (verseActivity.getWindow() != null) {
                            verseActivity.getWindow().setStatusBarColor(darkerPrimaryColor);
                        }
                        result = true;
                    } catch (final IllegalArgumentException e) {
                        result = false;
                    }
                }
                // Fallback colours when the darker toolbar colour could not be applied
                if (!result) {
                    actionBar = verseActivity.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#292929")));
                    }

                    if (verseActivity.getWindow() != null) {
                        verseActivity.getWindow().setStatusBarColor(Color.parseColor("#d2d2d2"));
                    }
                }
            }

            verseHolder.itemView.setBackgroundColor(Color.parseColor("#383838"));
            // In the dark theme the parent layout uses the stored colour itself, for example
            // "#363636".
            verseActivity.verseParentLayout.setBackgroundColor(Color.parseColor(backgroundColor));

            verseActivity.chapterNameAndVerse.setTextColor(Color.CYAN);
            verseActivity.totalVerseText.setTextColor(Color.CYAN);
        } else if (backgroundColor.equalsIgnoreCase("#ffffff")) {
            verseHolder.verseText.setTextColor(Color.parseColor("#333333"));
            verseHolder.verseNumber.setTextColor(Color.parseColor("#56CB05"));
            verseActivity.verseParentLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            verseHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            verseActivity.chapterNameAndVerse.setTextColor(Color.parseColor("#56CB05"));
            verseActivity.totalVerseText.setTextColor(Color.parseColor("#56CB05"));
        } else {
            // Any other stored colour gets white text on a dark background, and the parent layout
            // uses a fixed #383838 instead of the stored value.
            verseHolder.verseText.setTextColor(Color.parseColor("#ffffff"));
            verseHolder.verseNumber.setTextColor(Color.parseColor("#00ffff"));
            verseHolder.itemView.setBackgroundColor(Color.parseColor("#383838"));
            verseActivity.verseParentLayout.setBackgroundColor(Color.parseColor("#383838"));
        }

        // After the theme branch, the record's bookName sets the final row background: a colour
        // string such as "#FFFF00" tints the row, while null or empty makes it transparent.
        String backgroundColor = verse.bookName;
        if (backgroundColor != null && !backgroundColor.isEmpty()) {
            // A malformed colour string makes parseColor throw IllegalArgumentException, which is
            // not caught here.
            int color = Color.parseColor(backgroundColor);
            verseHolder.itemView.setBackgroundColor(color);
        } else {
            verseHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // The size is in sp, so the text also scales with the system font-size setting.
        verseHolder.verseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        verseHolder.verseText.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        verseHolder.verseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // lineHeight is added in pixels to the normal line spacing, with the multiplier left at
        // 1.0.
        verseHolder.verseText.setLineSpacing(lineHeight, 1.0f);

        Typeface typeface;
        // This switch sets the final typeface: the five known names load bundled font resources,
        // and any other stored name gets Typeface.DEFAULT.
        switch (fontFamily) {
            case "times":
                typeface = ResourcesCompat.getFont(context, R.font.times);
                break;
            case "georgia":
                typeface = ResourcesCompat.getFont(context, R.font.georgia);
                break;
            case "merryweather":
                typeface = ResourcesCompat.getFont(context, R.font.merryweather);
                break;
            case "opensans":
                typeface = ResourcesCompat.getFont(context, R.font.opensans);
                break;
            case "avrile":
                typeface = ResourcesCompat.getFont(context, R.font.avrile);
                break;
            default:
                typeface = Typeface.DEFAULT;
                break;
        }
        verseHolder.verseText.setTypeface(typeface);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    public final class VerseViewHolder extends RecyclerView.ViewHolder {
        public TextView verseText;

        public TextView verseNumber;

        public VerseViewHolder(View itemView) {
            super(itemView);
            verseText = itemView.findViewById(R.id.verseText);
            verseNumber = itemView.findViewById(R.id.verse);

        }
    }

    /**
     * Rebinds every row, so the current settings fields and selection are applied again.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void clearSelection() {
        int previousSelectedPosition = selectedPosition;

        if (previousSelectedPosition != -1) {
            // notifyItemChanged only schedules a rebind. By the time it runs, selectedPosition is
            // already -1, so the old row is drawn unselected.
            notifyItemChanged(previousSelectedPosition);
        }
        selectedPosition = -1;

        notifyItemChanged(-1);

    }
}
