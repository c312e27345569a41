/*
 * Click handler on a reading row that pauses or resumes the shared mediaPlayer of the hosting
 * ReadingMainActivity and flips that activity's playing flag. The adapter's context must be that
 * activity, or the cast throws ClassCastException.
 */
package app.readings.ui;

import android.view.View;

import com.smart.cross7.R;
import com.smart.cross7.readings.ReadingMainActivity;

/** A row's play/pause button: toggles the screen's looped audio and shows the next action's icon. */
public final class ProgressAnswerClickListener implements View.OnClickListener {
    public final ReadingListAdapter adapter;
    public final ReadingListAdapter.ViewHolder holder;

    public ProgressAnswerClickListener(ReadingListAdapter adapter, ReadingListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ReadingMainActivity activity = (ReadingMainActivity) adapter.context;
        // With no player yet the tap does nothing, and both playing and the icon stay as they
        // were.
        if (activity.mediaPlayer == null) return;
        if (activity.playing) {
            activity.mediaPlayer.pause();
        } else {
            activity.mediaPlayer.start();
        }
        activity.playing = !activity.playing;
        // While playing, the pausify image is set; after a pause, play2.
        holder.togglePlayPause.setImageResource(activity.playing ? R.drawable.pausify : R.drawable.play2);
    }
}
