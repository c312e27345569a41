/*
 * Filters the activity's song list as the search text changes. Each change rebuilds songList from
 * songTitles, keeping the titles that contain the query regardless of case, and then asks the
 * adapter to refresh. The list is cleared and refilled in place on every keystroke.
 */
package song.player;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.smart.cross7.song.MusicPlayerActivity;

import java.util.Arrays;
import java.util.Locale;

public final class SongFilterWatcher implements TextWatcher {
    public final MusicPlayerActivity activity;

    public SongFilterWatcher(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null input counts as an empty query. Lowercasing both sides with the default locale
        // makes matching case-insensitive: the query Ave matches the title ave maria.
        String lowerCaseConstraint = s != null ? s.toString().toLowerCase(Locale.getDefault()) : "";

        // Filtering needs both the list and the adapter; without them the change is logged and
        // ignored.
        if (activity.songList == null || activity.songAdapter == null) {
            Log.w("MusicPlayerActivity", "songList or adapter is null, cannot filter songs.");
            return;
        }

        activity.songList.clear();

        // An empty query shows every song; otherwise keep titles containing the query.
        if (lowerCaseConstraint == null || lowerCaseConstraint.trim().isEmpty()) {
            activity.songList.addAll(Arrays.asList(activity.songTitles));
        } else {
            // Null titles are skipped here, while an empty query copies every title, nulls
            // included.
            for (String title : activity.songTitles) {
                if (title != null && title.toLowerCase(Locale.getDefault()).contains(lowerCaseConstraint)) {
                    activity.songList.add(title);
                }
            }
        }

        // Refresh failures are only logged, so a typing event does not end in an uncaught
        // exception.
        try {
            activity.songAdapter.notifyDataSetChanged();
        } catch (IllegalStateException e) {
            Log.e("MusicPlayerActivity", "IllegalStateException when refreshing the list: " + e.getMessage(), e);
        } catch (Exception e) {
            Log.e("MusicPlayerActivity", "Unexpected Exception when refreshing the list: " + e.getMessage(), e);
        }

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
