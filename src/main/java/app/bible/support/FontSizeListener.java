/*
 * Saves each seek bar change as the fontSize setting, copies it into the verse adapter and rebinds
 * every row so the new size shows.
 */
package app.bible.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final RevisedStandardVerseActivity activity;

    public FontSizeListener(RevisedStandardVerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RevisedStandardVerseActivity context = this.activity;

        SharedPreferences preferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Raises 0 to 1, so a progress of 0 is stored and applied as 1 sp.
        progress = Math.max(1, progress);
        editor.putInt("fontSize", progress);
        editor.apply();

        VerseAdapter adapter = this.activity.verseAdapter;
        // After the clamp, only values above 100 reach this throw, and by then the preference has
        // already been written.
        if (progress < 1 || progress > 100) {
            throw new IllegalArgumentException("Font size must be between 1 and 100. Provided: " + progress);
        }
        adapter.fontSize = progress;
        // The rebind runs onBindViewHolder for each row, which is where the adapter applies
        // fontSize.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
