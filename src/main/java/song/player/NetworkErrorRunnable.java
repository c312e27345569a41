/*
 * Runs on the main thread after an IOException during playback setup: it logs the URL and the
 * error, stops playback on the activity and shows the user a network error message.
 */
package song.player;

import android.util.Log;

import com.smart.cross7.song.MusicPlayerActivity;

import java.io.IOException;

public final class NetworkErrorRunnable implements Runnable {
    public final MusicPlayerActivity activity;
    public final IOException error;
    public final String url;

    public NetworkErrorRunnable(MusicPlayerActivity activity, IOException error, String url) {
        this.activity = activity;
        this.error = error;
        this.url = url;
    }

    @Override
    public final void run() {
        MusicPlayerActivity activity = this.activity;
        IOException error = this.error;
        String url = this.url;
        // getMessage may return null, and the concatenation then prints the word null.
        Log.e("MusicPlayerActivity", "Network error playing " + url + ": " + error.getMessage(), error);
        activity.stopPlayback();
        activity.showMessage("Network error: Could not load audio.");
    }
}
