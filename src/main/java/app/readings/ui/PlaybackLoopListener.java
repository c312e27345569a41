/*
 * Rewinds the player to the start whenever playback completes and restarts it only while the
 * activity's playing flag is set, so audio loops until that flag is cleared.
 */
package app.readings.ui;

import android.media.MediaPlayer;

import com.smart.cross7.readings.ReadingMainActivity;

public final class PlaybackLoopListener implements MediaPlayer.OnCompletionListener {

    public final ReadingMainActivity activity;

    public PlaybackLoopListener(ReadingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
        if (activity.playing){
            mp.start();
        }
    }
}
