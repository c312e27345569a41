/*
 * Plays the tapped song: the title at the clicked position becomes a stream URL, and both are
 * passed to the activity's playSong.
 */
package song.player;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.smart.cross7.song.MusicPlayerActivity;

public final class SongItemClickListener implements AdapterView.OnItemClickListener {
    public final MusicPlayerActivity activity;

    public SongItemClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A position outside the current songList is only logged and nothing is played.
        if (position >= 0 && position < activity.songList.size()) {
            String selectedSongTitle = (String) activity.songList.get(position);
            // The title is used as the file name unencoded: the title X gives the path ending in
            // /X.mp3.
            String selectedSongUrl = "https://ia601801.us.archive.org/12/items/MassOfJoyAndPeace/" + selectedSongTitle + ".mp3";
            activity.playSong(selectedSongUrl, selectedSongTitle);
            return;
        }
        Log.w("MusicPlayerActivity", "Click event for invalid position: " + position);
    }
}
