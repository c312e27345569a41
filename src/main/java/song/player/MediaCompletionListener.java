/*
 * Reacts to the end of playback by posting a step task for the activity to the main looper, so the
 * follow-up runs on the UI thread.
 */
package song.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.smart.cross7.song.MusicPlayerActivity;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayerActivity activity;

    public MediaCompletionListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MusicPlayerActivity musicPlayerActivity = this.activity;
        // A new main-looper Handler is made on each call, and the callback thread never touches
        // the activity directly.
        new Handler(Looper.getMainLooper()).post(new androidx.activity.ActivityStepTask(musicPlayerActivity, 3));
    }
}
