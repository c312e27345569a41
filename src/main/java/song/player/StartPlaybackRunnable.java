/*
 * Runs on the main thread once the player is prepared: it sets the title label, enables the pause
 * and stop buttons, hides the progress bar and starts the player.
 */
package song.player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.smart.cross7.song.MusicPlayerActivity;

public final class StartPlaybackRunnable implements Runnable {
    public final MusicPlayerActivity activity;
    public final String title;
    public final MediaPlayer player;

    public StartPlaybackRunnable(MusicPlayerActivity activity, String url, String title, MediaPlayer mediaPlayer) {
        this.activity = activity;
        this.title = title;
        this.player = mediaPlayer;
    }

    @Override
    public final void run() {
        MusicPlayerActivity activity = this.activity;
        String title = this.title;
        MediaPlayer mediaPlayer = this.player;
        // If the activity is finishing, this returns early and the prepared player is never
        // started.
        if (activity.isFinishing()) {
            Log.w("MusicPlayerActivity", "Activity is finishing, not starting playback.");
            return;
        }
        activity.songTitleView.setText("Playing: " + title);
        activity.playPauseButton.setEnabled(true);
        // The button reads Pause because the player is started a few lines below.
        activity.playPauseButton.setText("Pause");
        activity.stopButton.setEnabled(true);
        activity.progressBar.setVisibility(View.GONE);
        mediaPlayer.start();
    }
}
