/*
 * Carries a player error code pair and the stream URL so the report can be posted to the main
 * thread and passed to the activity's onPlayerError when run.
 */
package song.player;

import com.smart.cross7.song.MusicPlayerActivity;

public final class ErrorReportRunnable implements Runnable {
    public final MusicPlayerActivity activity;
    public final int what;
    public final int extra;
    public final String url;

    public ErrorReportRunnable(MusicPlayerActivity activity, int what, int extra, String url) {
        this.activity = activity;
        this.what = what;
        this.extra = extra;
        this.url = url;
    }

    @Override
    public final void run() {
        MusicPlayerActivity activity = this.activity;
        int what = this.what;
        int extra = this.extra;
        String url = this.url;
        // what and extra are passed on unchanged from the player's error callback.
        activity.onPlayerError(what, extra, url);
    }
}
