/*
 * Handles player errors by posting an ErrorReportRunnable with the error codes and the stream URL
 * to the main thread.
 */
package song.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.smart.cross7.song.MusicPlayerActivity;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final MusicPlayerActivity activity;
    public final String url;

    public MediaErrorListener(MusicPlayerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        MusicPlayerActivity activity = this.activity;
        String url = this.url;
        new Handler(Looper.getMainLooper()).post(new ErrorReportRunnable(activity, what, extra, url));
        // Returning true tells MediaPlayer that the error was handled, so it does not also call
        // the completion listener.
        return true;
    }
}
