/*
 * Binds VerseItem entries to RecyclerView rows: it renders each verse's text as HTML beside its
 * number and underlines the row whose adapter position equals selectedPosition. It colors rows
 * from the background color saved in the "Setting" preferences. That color is read once in the
 * constructor, so a later settings change only shows up in a new adapter. When the context is a
 * VerseActivity, binding also recolors that activity's parent layout and chapter title, and dark
 * colors also paint the action bar and status bar through the ThemeHelper built at construction.
 */
package app.bible.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;
import com.smart.cross7.bible.VerseActivity;

import handlers.ItemClickListener;
import listeners.ChapterSelectListener;
import theme.ThemeHelper;

import java.util.ArrayList;

public final class VerseAdapter extends RecyclerView.Adapter {

    /**
     * Decides the theming as well: only a VerseActivity context gets the layout, title and bar
     * recoloring in onBindViewHolder.
     */
    public Context context;
    /**
     * Never null after construction, because a null list passed in is replaced by an empty one.
     */
    public ArrayList<VerseItem> verses;
    public ChapterSelectListener listener;

    /**
     * Null unless the context is a VerseActivity and building the helper did not throw;
     * applyDarkTheme skips the bar coloring when it is null.
     */
    public ThemeHelper themeHelper; // For action bar and status bar coloring

    // Verse text and background colors
    public static final int darkTextColor
            = Color.parseColor("#333333");
    /**
     * Used for verse numbers in the light and fallback styling, and for the chapter title on a
     * white background.
     */
    public static final int accentColor
            = Color.parseColor("#654a4e");

    public static final int darkBackgroundColor
            = Color.parseColor("#383838");
    /**
     * Used as the text color of the selected verse, which is drawn on a white row.
     */
    public static final int highlightBackgroundColor
            = Color.parseColor("#454545");

    // Background color from the settings
    public String backgroundColor = "#ffffff";

    /**
     * -1 matches no adapter position, so no row is highlighted until this public field is set to a
     * real position.
     */
    public int selectedPosition = -1;

    public VerseAdapter(Context context, ArrayList<VerseItem> verses, ChapterSelectListener listener) {
        this.context = context;
        this.verses = verses != null ? verses : new ArrayList<>();
        this.listener = listener;

        // Any failure reading the preferences keeps the "#ffffff" default.
        try {
            if (this.context != null) {
                // Reads the key "backgroundColor" from the private "Setting" preferences; a
                // missing key also yields "#ffffff".
                SharedPreferences preferences
                        = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                this.backgroundColor
                        = preferences.getString("backgroundColor", "#ffffff");
            }
        } catch (Exception e) {
            // Default is already "#ffffff"
        }

        // Theme helper is only available inside VerseActivity
        if (this.context != null && this.context instanceof VerseActivity) {
            try {
                // Built only for VerseActivity hosts; applyDarkTheme later casts its target to the
                // AppCompatActivity whose bars it colors.
                this.themeHelper = new ThemeHelper(14, (VerseActivity) this.context);
            } catch (Exception e) {
                this.themeHelper = null;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_verse_gnb, parent, false);
        return new VerseHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseHolder verseHolder = (VerseHolder) holder;
        // Out-of-range positions return early, e.g. position 5 with four verses, and leave the
        // recycled row showing its earlier content.
        boolean isValidPosition = (verses != null && position >= 0 && position < verses.size());
        if (!isValidPosition) {
            return;
        }
        VerseItem verse = verses.get(position);
        if (verse == null) {
            return;
        }

        // Set verse text/number
        try {
            if (verseHolder.verseText != null && verse.text != null) {
                // Html.fromHtml turns markup in the verse text into styled text, so tags show as
                // formatting rather than as literal characters.
                CharSequence formattedText = Html.fromHtml(verse.text);
                verseHolder.verseText.setText(formattedText != null ? formattedText : "");
            }
            if (verseHolder.verseNumber != null) {
                verseHolder.verseNumber.setText(String.valueOf(verse.verseNumber));
            }
        } catch (Exception e) {
            // If parsing or setting the text throws, the raw text is shown instead and the number
            // is set again, so the row still shows the current verse.
            if (verseHolder.verseText != null) {
                verseHolder.verseText.setText(verse.text != null ? verse.text : "");
            }
            if (verseHolder.verseNumber != null) {
                verseHolder.verseNumber.setText(String.valueOf(verse.verseNumber));
            }
        }

        // Handle selection highlighting
        if (verseHolder.getAdapterPosition() == selectedPosition) {
            if (verseHolder.verseText != null) {
                // Bitwise OR adds the underline flag and keeps the other paint flags.
                verseHolder.verseText.setPaintFlags(
                        verseHolder.verseText.getPaintFlags()
                                | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                );
                verseHolder.verseText.setTextColor(highlightBackgroundColor);
            }
            verseHolder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            if (verseHolder.verseText != null) {
                // AND with the inverted flag clears only the underline; because holders are
                // recycled, a row that was once selected would otherwise stay underlined.
                verseHolder.verseText.setPaintFlags(
                        verseHolder.verseText.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG
                );
                verseHolder.verseText.setTextColor(Color.BLACK);
            }
            verseHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Click handling
        verseHolder.itemView.setOnClickListener(new ItemClickListener(this, 1, verseHolder));

        // Theme logic based on the background color
        if (context == null || !(context instanceof VerseActivity)) {
            // Other contexts keep the selection or plain black-on-transparent styling set above.
            return;
        }
        if (backgroundColor == null) {
            return;
        }

        try {
            VerseActivity activity = (VerseActivity) context;

            // Map each known background color to a case number
            int caseNumber = -1;
            // The three dark values map to case 0 and white maps to case 3; the string match is
            // case-sensitive, so "#FFFFFF" falls to -1.
            switch (backgroundColor) {
                case "#282828":
                case "#242424":
                case "#1c1c1c":
                    // All dark themes
                    caseNumber = 0;
                    break;
                case "#ffffff":
                    // White (light) theme
                    caseNumber = 3;
                    break;
                default:
                    caseNumber = -1;
                    break;
            }

            // Each branch sets the text and row colors again, replacing the selection colors set
            // above, so in a VerseActivity a selected verse differs from the others only by its
            // underline.
            if (caseNumber == 0 || caseNumber == 1 || caseNumber == 2) { // dark backgrounds
                applyDarkTheme(verseHolder, activity);
            } else if (caseNumber == 3) { // white background
                verseHolder.verseText.setTextColor(darkTextColor);
                verseHolder.verseNumber.setTextColor(accentColor);
                verseHolder.itemView.setBackgroundColor(Color.WHITE);
                try {
                    int color = Color.parseColor(backgroundColor);
                    activity.parentLayout.setBackgroundColor(color);
                    activity.chapterTitleView.setTextColor(accentColor);
                } catch (Exception ignored) {}
            } else {
                // Fallback for unknown background color: dark styling
                verseHolder.verseText.setTextColor(Color.WHITE);
                // Unknown colors get dark row styling, but unlike case 0 the parent layout, title
                // and bars are left as they were.
                verseHolder.verseNumber.setTextColor(accentColor);
                verseHolder.itemView.setBackgroundColor(darkBackgroundColor);
            }
        } catch (Exception e) {
            // Fallback for robust safety
            verseHolder.verseText.setTextColor(Color.WHITE);
            // Reached when the theming above throws, and applies the same dark row styling as the
            // unknown-color branch.
            verseHolder.verseNumber.setTextColor(accentColor);
            verseHolder.itemView.setBackgroundColor(darkBackgroundColor);
        }
    }

    /**
     * Sets the dark row colors, then colors the host's action bar and status bar when a
     * ThemeHelper exists, and finally repaints the parent layout with the saved color and turns
     * the chapter title cyan. It runs on every bind of a dark-themed row, so the bar and layout
     * work repeats for each row.
     */
    public void applyDarkTheme(VerseHolder verseHolder, VerseActivity activity) {
        // For dark themes, also color the action bar and status bar
        verseHolder.verseNumber.setTextColor(Color.CYAN);
        verseHolder.verseText.setTextColor(Color.WHITE);
        verseHolder.itemView.setBackgroundColor(darkBackgroundColor);

        if (themeHelper != null) {
            AppCompatActivity hostActivity = (AppCompatActivity) themeHelper.target;
            if (hostActivity != null) {
                boolean barsColored = false;
                ActionBar actionBar = hostActivity.getSupportActionBar();
                if (actionBar != null) {
                    try {
                        // Worked example: 0x24 is 36 per channel, and 36 × 0.7 = 25.2 truncates to
                        // 25 (0x19), so the status bar becomes #191919 with the same alpha.
                        int barColor = Color.parseColor("#242424");
                        // Status bar uses the bar color darkened to 70%
                        int statusBarColor = Color.argb(Color.alpha(barColor),
                                Math.max(0, (int) (Color.red(barColor) * 0.7F)),
                                Math.max(0, (int) (Color.green(barColor) * 0.7F)),
                                Math.max(0, (int) (Color.blue(barColor) * 0.7F)));
                        actionBar.setBackgroundDrawable(new ColorDrawable(barColor));
                        if (hostActivity.getWindow() != null) {
                            hostActivity.getWindow().setStatusBarColor(statusBarColor);
                        }
                        // Set only after both bars are colored; if parsing throws first, the
                        // fallback below runs instead.
                        barsColored = true;
                    } catch (IllegalArgumentException ignored) {}
                }
                // Also taken when the action bar is null; then fallbackBar is null as well, so
                // only the status bar gets the fallback color.
                if (!barsColored) {
                    ActionBar fallbackBar = hostActivity.getSupportActionBar();
                    if (fallbackBar != null) {
                        fallbackBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#292929")));
                    }
                    if (hostActivity.getWindow() != null) {
                        hostActivity.getWindow().setStatusBarColor(Color.parseColor("#d2d2d2"));
                    }
                }
            }
        }

        try {
            // When called from onBindViewHolder this string is one of the dark values matched
            // there, so parsing normally succeeds; a failure here leaves the layout and title
            // unchanged.
            int color = Color.parseColor(backgroundColor);
            activity.parentLayout.setBackgroundColor(color);
            activity.chapterTitleView.setTextColor(Color.CYAN);
        } catch (Exception ignored) {}
    }

    @Override
    public int getItemCount() {
        return verses != null ? verses.size() : 0;
    }

    /**
     * Caches the two text views, looked up once for each inflated row; as an inner class, each
     * holder also keeps a reference to its adapter.
     */
    public final class VerseHolder extends RecyclerView.ViewHolder {
        public TextView verseText;
        public TextView verseNumber;

        public VerseHolder(View itemView) {
            super(itemView);
            verseText = itemView.findViewById(R.id.verseText);
            verseNumber = itemView.findViewById(R.id.verse);
        }
    }
}
