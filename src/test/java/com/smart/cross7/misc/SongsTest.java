/*
 * Drives the hymn player screen under Robolectric: each test builds the activity, optionally with
 * the audio permission already granted, taps list rows, runs the activity's background executor to
 * completion with drain, and reads the status text view to see which state the player reached.
 * Playback goes through ShadowMediaPlayer, which accepts only data sources registered beforehand
 * with register, so a hymn left unregistered drives the error path. Network state is switched
 * through the ConnectivityManager shadow, and main-looper time is advanced by hand wherever a
 * callback is posted there.
 */
package com.smart.cross7.misc;

import static com.smart.cross7.Screens.drain;
import static com.smart.cross7.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.cross7.R;
import com.smart.cross7.song.MusicPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The hymn list, its search, and playing a hymn (ShadowMediaPlayer plays what a test registers). */
@RunWith(RobolectricTestRunner.class)
public class SongsTest {
    /**
     * Joined with a title and ".mp3", this must produce exactly the URI the activity gives the
     * player, or the shadow treats the source as unknown.
     */
    private static final String BASE = "https://ia601801.us.archive.org/12/items/MassOfJoyAndPeace/";
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The permission has to be granted before setup so the activity sees it while it is created;
     * with false, a tapped hymn leads to a permission request instead of loading.
     */
    private MusicPlayerActivity open(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        return Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
    }

    /**
     * The view argument is null and the position is also passed as the row id, which is enough for
     * the list's item-click listener.
     */
    private static void tap(MusicPlayerActivity a, int position) {
        ListView list = a.findViewById(R.id.songListView);
        list.performItemClick(null, position, position);
    }

    private static String status(MusicPlayerActivity a) {
        return ((TextView) a.findViewById(R.id.songTitleTextView)).getText().toString();
    }

    /**
     * The first MediaInfo argument is the media length in milliseconds and the second is the
     * preparation delay, so 1_000 makes completion fire after one second of looper time.
     */
    private void register(String title, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(BASE + title + ".mp3")),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    @Test
    public void listsTheHymnsInTheAssetFontAndSearchFiltersIgnoringCase() throws Exception {
        MusicPlayerActivity a = open(true);
        ListView list = a.findViewById(R.id.songListView);
        // With an empty search box the adapter holds the full list of 200 titles.
        assertEquals(200, list.getAdapter().getCount());
        // Opening and closing the font asset fails the test with an exception if the file is
        // absent.
        ctx.getAssets().open("fonts/roboto.ttf").close();
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("Abba Father", first.getText().toString());
        // Opaque white in ARGB form.
        assertEquals(0xFFFFFFFF, first.getCurrentTextColor());

        // The count is read straight after setText, so filtering must take effect without any
        // looper idling.
        a.searchEditText.setText("LORD");
        int n = list.getAdapter().getCount();
        // Bounding the count on both sides catches a filter that passes everything or nothing.
        assertTrue(n > 5 && n < 200);
        for (int i = 0; i < n; i++) {
            assertTrue(((String) list.getAdapter().getItem(i)).toLowerCase().contains("lord"));
        }
        assertTrue(a.songList.contains("Lord, Are Spirit and Life"));
        a.searchEditText.setText("");
        assertEquals(200, list.getAdapter().getCount());
    }

    @Test
    public void tappingAHymnLoadsItThenPlaysPausesAndStops() throws Exception {
        register("Abba Father", 60_000);
        MusicPlayerActivity a = open(true);
        tap(a, 0);
        // Preparation runs on the executor, so right after the tap only the loading status is
        // shown.
        assertEquals("Loading: Abba Father", status(a));
        // Running the queued background work lets the player prepare and start.
        drain(a.executor);
        assertEquals("Playing: Abba Father", status(a));
        assertTrue(a.mediaPlayer.isPlaying());

        // The same button toggles, and its label names the action the next click will take.
        a.playPauseButton.performClick();
        assertEquals("Play", a.playPauseButton.getText().toString());
        assertFalse(a.mediaPlayer.isPlaying());
        a.playPauseButton.performClick();
        assertEquals("Pause", a.playPauseButton.getText().toString());
        assertTrue(a.mediaPlayer.isPlaying());

        // Stopping releases the player, clears the field and disables play/pause until another
        // hymn is chosen.
        a.stopButton.performClick();
        assertNull(a.mediaPlayer);
        assertEquals("Select a song", status(a));
        assertFalse(a.playPauseButton.isEnabled());
    }

    @Test
    public void aFinishedHymnStopsPlayback() throws Exception {
        register("Adoration", 1_000);
        MusicPlayerActivity a = open(true);
        tap(a, 1);
        drain(a.executor);
        assertEquals("Playing: Adoration", status(a));
        // Two seconds of main-looper time pass the 1,000 ms registered length, so the completion
        // callback fires and resets the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Select a song", status(a));
        assertNull(a.mediaPlayer);
    }

    @Test
    public void aPlayerErrorComesBackToTheScreen() throws Exception {
        MusicPlayerActivity a = open(true);
        tap(a, 2); // no stream registered for it: the player refuses the source
        drain(a.executor);
        // The failure is reported as a toast and the status returns to its idle text.
        assertEquals("Media player error.", ShadowToast.getTextOfLatestToast());
        assertEquals("Select a song", status(a));
    }

    @Test
    public void offlineShowsRetryDialogAndRetryPlays() throws Exception {
        register("Age To Age", 60_000);
        MusicPlayerActivity a = open(true);
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back before the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is what the activity takes as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(a, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("No internet connection available."));
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Nothing was loaded, so the status keeps its idle text while the dialog is up.
        assertEquals("Select a song", status(a));

        // Connectivity is restored first, so the retry's own network check passes.
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click runs from the main looper, then queues the retry.
        idle();
        drain(a.executor);
        assertEquals("Playing: Age To Age", status(a));
    }

    @Test
    public void aHymnPicked_beforeTheAudioPermission_playsOnceGranted() throws Exception {
        register("Abba Father", 60_000);
        MusicPlayerActivity a = open(false);
        tap(a, 0);
        // The activity asks for the permission with request code 123, which the test later hands
        // back in the result callback.
        assertEquals(123, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals("Select a song", status(a));

        // The shadow grant is made as well, so any permission check inside the callback also
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // The system's answer is delivered by hand; the hymn tapped earlier is then loaded without
        // a second tap.
        a.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        drain(a.executor);
        assertEquals("Playing: Abba Father", status(a));
    }
}
