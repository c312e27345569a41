/*
 * Handles a tap on one colour button of the reading background picker. Each button gets its own
 * instance holding its colour string.
 */
package app.bible.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.smart.cross7.bible.VerseActivity;

/** Saves the picked reading background colour and repaints the verses with it. */
public final class ColorClickListener implements View.OnClickListener {
    public final VerseActivity activity;
    public final String color;
    public final Dialog dialog;

    public ColorClickListener(VerseActivity activity, String color, Dialog dialog, int mode) {
        this.activity = activity;
        this.color = color;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // apply saves in the background. The adapter is updated directly next, so the repaint does
        // not wait for the save.
        activity.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit().putString("backgroundColor", color).apply();
        activity.adapter.backgroundColor = color;
        activity.adapter.notifyDataSetChanged();
        // Dismissing last closes the picker only after the new colour is already showing.
        dialog.dismiss();
    }
}
