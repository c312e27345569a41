/*
 * Dialog button listener that plays the URL and title given at construction through the activity's
 * playSong; it ignores which, so every button it is attached to does the same thing.
 */
package song.player;

import android.content.DialogInterface;

import com.smart.cross7.song.MusicPlayerActivity;

public final class SongPlayConfirmListener implements DialogInterface.OnClickListener {
    public final MusicPlayerActivity activity;
    public final String url;
    public final String title;

    public SongPlayConfirmListener(MusicPlayerActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.playSong(this.url, this.title);
    }
}
