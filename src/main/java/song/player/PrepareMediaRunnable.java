/*
 * Creates a new MediaPlayer on the activity for the given URL, wires its prepared, completion and
 * error listeners, and starts asynchronous preparation, so playback begins later through
 * MediaPreparedListener. Failures during setup are logged and turned into a main-thread task
 * picked by exception type: NetworkErrorRunnable for IOException, and separate activity tasks for
 * bad arguments, bad player state and anything else.
 */
package song.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.bible.ui.TaskRunnable;
import app.bible.view.ActivityActionTask;
import app.bible.view.ActivityUiTask;

import com.smart.cross7.song.MusicPlayerActivity;

import java.io.IOException;

public final class PrepareMediaRunnable implements Runnable {
    public final MusicPlayerActivity activity;
    public final String url;
    public final String title;

    public PrepareMediaRunnable(MusicPlayerActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        MusicPlayerActivity activity = this.activity;
        String url = this.url;
        String title = this.title;
        try {
            // The new player is stored in the activity field, and the lines below configure it
            // through that field.
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // setDataSource is where a malformed or unreachable URL surfaces as
            // IllegalArgumentException or IOException.
            activity.mediaPlayer.setDataSource(activity.getApplicationContext(), Uri.parse(url));
            // All listeners are set before prepareAsync, so no prepared, completion or error
            // callback can arrive before its listener is in place.
            activity.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(activity, url, title));
            activity.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(activity));
            activity.mediaPlayer.setOnErrorListener(new MediaErrorListener(activity, url));
            // prepareAsync returns at once; the prepared or error listener reports the outcome
            // later.
            activity.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("MusicPlayerActivity", "IOException during media preparation: " + e.getMessage(), e);
            new Handler(Looper.getMainLooper()).post(new NetworkErrorRunnable(activity, e, url));
        } catch (IllegalArgumentException e) {
            Log.e("MusicPlayerActivity", "IllegalArgumentException during media preparation: " + e.getMessage(), e);
            new Handler(Looper.getMainLooper()).post(new ActivityUiTask(activity, url, 2));
        } catch (IllegalStateException e) {
            Log.e("MusicPlayerActivity", "IllegalStateException during media preparation: " + e.getMessage(), e);
            new Handler(Looper.getMainLooper()).post(new ActivityActionTask(2, activity, url));
        } catch (Exception e) {
            Log.e("MusicPlayerActivity", "Unexpected exception during media preparation: " + e.getMessage(), e);
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(4, activity));
        }
    }
}
