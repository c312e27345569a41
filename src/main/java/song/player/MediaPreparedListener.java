/*
 * Once the player finishes preparing, posts a StartPlaybackRunnable to the main thread with the
 * activity, URL, title and the prepared player. That runnable updates the UI and starts playback.
 */
package song.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.smart.cross7.song.MusicPlayerActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicPlayerActivity activity;
    public final String url;
    public final String title;

    public MediaPreparedListener(MusicPlayerActivity musicPlayerActivity, String url, String title) {
        this.activity = musicPlayerActivity;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MusicPlayerActivity musicPlayerActivity = this.activity;
        String url = this.url;
        String title = this.title;
        // The prepared player is passed on directly rather than read back from the activity field.
        new Handler(Looper.getMainLooper()).post(new StartPlaybackRunnable(musicPlayerActivity, url, title, mediaPlayer));
    }
}
