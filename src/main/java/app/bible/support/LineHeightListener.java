/*
 * Saves each seek bar change as the lineHeight setting, copies it into the verse adapter and
 * rebinds every row, where it is applied as extra line spacing. Unlike the font size, 0 is kept as
 * 0.
 */
package app.bible.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class LineHeightListener implements SeekBar.OnSeekBarChangeListener {
    public final RevisedStandardVerseActivity activity;

    public LineHeightListener(RevisedStandardVerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RevisedStandardVerseActivity context = this.activity;

        SharedPreferences preferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The value is written before the range check, so an out-of-range value is already stored
        // when the exception is thrown, and the next VerseAdapter loads it.
        editor.putInt("lineHeight", progress);
        editor.apply();

        VerseAdapter adapter = this.activity.verseAdapter;
        if (progress < 0 || progress > 100) {
            throw new IllegalArgumentException("Line height must be a non-negative value and less than or equal to 100. Provided: " + progress);
        }
        adapter.lineHeight = progress;
        // When rows rebind, onBindViewHolder passes lineHeight to setLineSpacing as added pixels
        // with a multiplier of 1.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
