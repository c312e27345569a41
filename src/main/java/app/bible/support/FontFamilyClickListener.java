/*
 * Picks a font family from a group of buttons. The tapped button gets a fixed accent text color
 * and the previously chosen one is reset to white. The choice is saved under fontFamily in the
 * Setting preferences and handed to the verse adapter, which is then redrawn in full.
 */
package app.bible.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class FontFamilyClickListener implements View.OnClickListener {
    public final RevisedStandardVerseActivity activity;
    /**
     * Only index 0 is used. It holds the button last highlighted so the next click can reset it,
     * and listeners given the same array share that slot.
     */
    public final Button[] buttons;
    public final Button button;
    public final String fontFamily;

    public FontFamilyClickListener(RevisedStandardVerseActivity activity, Button[] buttons, Button button, String fontFamily) {
        this.activity = activity;
        this.buttons = buttons;
        this.button = button;
        this.fontFamily = fontFamily;
    }

    @Override
    public void onClick(View view) {
        if (buttons[0] != null) {
            buttons[0].setTextColor(Color.WHITE);
        }

        buttons[0] = button;
        button.setTextColor(Color.parseColor("#00A0FF"));

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The value is saved before the blank check below, so a blank family is stored before the
        // exception is thrown.
        SharedPreferences.Editor editor = activity.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
        editor.putString("fontFamily", fontFamily);
        editor.apply();

        if (fontFamily == null || fontFamily.trim().isEmpty()) {
            throw new IllegalArgumentException("Font family cannot be null or empty. Provided: " + fontFamily);
        }
        activity.verseAdapter.fontFamily = fontFamily;
        // notifyDataSetChanged rebinds every row, so all visible verses pick up the new font.
        activity.verseAdapter.notifyDataSetChanged();
    }
}
