/*
 * Sets the verse background colour. It saves the colour under backgroundColor in the private
 * Setting preferences and sets it on the activity's VerseAdapter. notifyDataSetChanged then makes
 * the bound rows redraw with it, and the dialog is dismissed.
 */
package app.bible.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.smart.cross7.bible_njb.VerseActivity;

public final class VerseBackgroundListener implements View.OnClickListener {
    public final VerseActivity activity;
    public final String color;
    public final Dialog dialog;

    public VerseBackgroundListener(VerseActivity activity, String color, Dialog dialog) {
        this.activity = activity;
        this.color = color;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        VerseActivity verseActivity = this.activity;
        String color = this.color;
        Dialog dialog = this.dialog;
        SharedPreferences.Editor editor = verseActivity.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
        editor.putString("backgroundColor", color);
        // apply writes to disk asynchronously, so the click does not wait on storage.
        editor.apply();
        VerseAdapter verseAdapter = verseActivity.verseAdapter;
        verseAdapter.backgroundColor = color;
        verseAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
