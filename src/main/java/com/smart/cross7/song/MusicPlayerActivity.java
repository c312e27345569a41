/*
 * Shows a searchable list of song titles and streams the chosen song through a MediaPlayer that is
 * prepared off the main thread. onCreate copies songTitles into songList and wires the adapter,
 * row taps, the play/pause and stop buttons and the search box to helper listener classes that
 * receive this activity. A request to play goes through playSong, which checks audio permission on
 * API 33 and later, then network connectivity, then tears down any previous playback with
 * stopPlayback before it submits a PrepareMediaRunnable to a single-thread executor. mediaPlayer
 * and loadTask are the shared playback state: stopPlayback cancels the task and releases the
 * player, and onDestroy does the same before it shuts the executor down.
 */
package com.smart.cross7.song;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import controls.StopClickListener;

import app.listeners.PlayerControlClickListener;

import app.bible.support.ToastRunnable;

import com.google.android.material.button.MaterialButton;
import com.smart.cross7.R;

import util.ViewExtKt;

import song.player.FontAdapter;
import song.player.NoOpDialogListener;
import song.player.PrepareMediaRunnable;
import song.player.SongFilterWatcher;
import song.player.SongItemClickListener;
import song.player.SongPlayConfirmListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MusicPlayerActivity extends Activity {
    /**
     * The current player, or null when nothing is loaded; stopPlayback releases it and sets it
     * back to null, so any code that reads it must check for null first.
     */
    public MediaPlayer mediaPlayer;
    public MaterialButton playPauseButton;
    public MaterialButton stopButton;
    public ProgressBar progressBar;
    public TextView songTitleView;
    public ListView songListView;
    public EditText searchEditText;
    public FontAdapter songAdapter;
    /**
     * A mutable copy of songTitles, handed to FontAdapter in onCreate; it is declared with the raw
     * ArrayList type, so it holds no element type.
     */
    public ArrayList songList;
    /**
     * With one worker thread, submitted load tasks run one at a time in submit order. After
     * onDestroy calls shutdownNow, any further submit throws RejectedExecutionException.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The handle of the most recently submitted preparation task. stopPlayback cancels it with
     * interruption, so the next playSong does not race an older load.
     */
    public Future<?> loadTask;
    /** The song picked while the permission was asked for: url and title, played on a grant. */
    public String[] pendingSong;
    /**
     * Only results that carry this code are handled in onRequestPermissionsResult; results with
     * any other code are ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;
    public static final int DEFAULT_VALUE = 0;
    /**
     * The titles in list order. songList is built from this array in the same order before the
     * adapter receives it.
     */
    public final String[] songTitles = {
            "Abba Father",
            "Adoration",
            "Age To Age",
            "All Creation Worships You",
            "All That I Am",
            "All That We have",
            "All are welcome",
            "All the Ends of the Earth",
            "Alleluia",
            "As I Have Done For You",
            "As I Kneel Before You",
            "As The Deer",
            "As bread that is broken",
            "Ashes",
            "Be Exalted",
            "Be Not Afraid",
            "Be Our Light",
            "Be Thou My Vision",
            "Be With Me",
            "Be still for the presence",
            "Before the Sun",
            "Behold The Lamb",
            "Behold The Wood",
            "Bernadette Farrell",
            "Beyond the Moon",
            "Blest Are They",
            "Blest Be the Lord",
            "Bob Dufford",
            "Bob Hurd and Anawim",
            "Bread Of Life",
            "Bread for the World",
            "Catholic Song",
            "Center Of My Life",
            "Change Our Hearts",
            "Children Run Joyfully",
            "Circle Round Us",
            "City of God",
            "Come Thou Fount",
            "Come To Me",
            "Come to the Water",
            "Communion Hymn",
            "Companions on  The Journey",
            "Create In Me",
            "DOMINICAN MAGNIFICAT",
            "Dan Schutte",
            "David Brinson",
            "Deep Within",
            "Divine Praises",
            "EVERY VALLEY",
            "Easter Alleluia",
            "Endless is Your Love",
            "Eye Has Not Seen",
            "Farewell",
            "Fill My Cup",
            "Gather Us In",
            "Give Thanks",
            "Glory In the Cross",
            "Glory and Praise",
            "Glory to God",
            "Go In Peace",
            "HaasHaugen",
            "Halle, Halle",
            "He Is Exalted",
            "Healer of Our Every",
            "Healing River",
            "Here I Am",
            "Here In This Place",
            "Here at this table",
            "Holy Ground",
            "Holy Is God",
            "Holy is Your Name",
            "How Can I Keep",
            "How Lovely Is Your Dwelling",
            "How Shall I Sing",
            "How beautiful",
            "I Am the Bread of Life",
            "I Am the Living Bread",
            "I Have Loved",
            "I Know that My Redeemer",
            "I REJOICED WHEN I HEARD",
            "I Saw Water Flowing",
            "I Stand in Awe of You",
            "I Will Choose Christ",
            "I watch the sunrise",
            "In Every Age",
            "In the Breaking of the Bread",
            "In the Lord",
            "Jesus Christ Is Waiting",
            "Jesus My Confidence",
            "Joy Is Like The Rain",
            "Lamb of God",
            "Let All The Earth",
            "Let Justice Roll",
            "Let Us Break Bread",
            "Let Your Mercy Be",
            "Litany of the Saints",
            "Lord I offer My Life",
            "Lord Make Us Turn",
            "Lord, Are Spirit and Life",
            "Love Never Fails",
            "Loving and Forgiving",
            "Magnificat",
            "Make Me A Channel",
            "Make Me a Servant",
            "Make Us Turn To You",
            "Marty Haugen",
            "Mass of Joy and Peace",
            "Mass of Spirit",
            "May the Road Rise",
            "Misericordes sicut Pater",
            "More Precious Than Silver",
            "My Evening Prayer",
            "My Soul in Stillness",
            "Now We Remain",
            "O God Beyond All Praising",
            "O God",
            "O come divine Messiah",
            "OH GOD YOU SEARCHED",
            "Of The Father's Love",
            "On Eagle's Wings",
            "One Bread One Body",
            "One Lord",
            "One Love Released",
            "Only A Shadow",
            "Only This I Want",
            "Our Help Comes",
            "Over the mountains",
            "PLACE AT THE TABLE",
            "Pan de Vida",
            "Pentecost",
            "Proclamation",
            "Psalm",
            "REMEMBER ME",
            "Rain Down",
            "Remember Your Love",
            "Restless is the Heart",
            "Revised Mass of Light",
            "River of Glory",
            "SPIRIT AND GRACE",
            "SPIRIT OF GOD",
            "Sacrament Most Holy",
            "Saints of God",
            "Scattered And Sown",
            "Seek Ye First",
            "Send Down the Fire",
            "Send Us Your Spirit",
            "Shelter me",
            "Shepherd Me O' God",
            "Shine Jesus Shine",
            "Sing of Mary",
            "Song of the Body",
            "Sprinkling Rite",
            "Stuart Townend",
            "THOUGH THE MOUNTAINS",
            "Table of Plenty",
            "Take And Eat",
            "Taste and See",
            "The Cry of the Poor",
            "The Cup of Life",
            "The Fragrance Of Christ",
            "The Light Of Christ",
            "The Lord is my Shepherd",
            "The Lord is my light",
            "The Lord's My Shepherd",
            "The Path of Life",
            "The Servant",
            "The Summons",
            "The Super of the Lord",
            "There Is A Longing",
            "This is the Body of Christ",
            "This is the Day",
            "Thy Word",
            "To God Be Praise",
            "To You, O Lord",
            "Turn to Me",
            "Veni Sancte Spiritus",
            "We Are Called",
            "We Are God's People",
            "We Are Many Parts",
            "We Give You Thanks",
            "We Have Been Told",
            "We Remember",
            "We Shall Draw Water",
            "We Will Rise Again",
            "Were You there",
            "Wheat",
            "Without Seeing You",
            "You Are Mine",
            "You Are The Voice",
            "You O God",
            "beautiful rendition",
            "the Free",
            "the Goodness of the Lord",
            "the Lord's Goodness",
            "the People",
            "the Sun",
            "the Turning",
            "touch your church Send",
            "we praise thy name",
            "you know me"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);

        playPauseButton = findViewById(R.id.playPauseButton);
        stopButton = findViewById(R.id.stopButton);
        progressBar = findViewById(R.id.progressBar);
        songTitleView = findViewById(R.id.songTitleTextView);
        songListView = findViewById(R.id.songListView);
        searchEditText = findViewById(R.id.searchEditText);

        ViewExtKt.observeListScroll(songListView);
        // A TextView's marquee runs only while the view is selected, so this lets a long title
        // scroll if the layout turns marquee on.
        songTitleView.setSelected(true);

        // Initialize songList directly from the song titles
        if (songTitles != null && songTitles.length > 0) {
            songList = new ArrayList<>(Arrays.asList(songTitles));
        } else {
            Log.e("MusicPlayerActivity", "mp3Files is null or empty. Cannot initialize songList.");
            songList = new ArrayList<>(); // Initialize as empty list to prevent NullPointerException
        }

        songAdapter = new FontAdapter(this, this, songList);
        if (songListView != null) {
            // Set the adapter
            songListView.setAdapter(songAdapter);
            if (songList != null) {
                // Set the item click listener
                songListView.setOnItemClickListener(new SongItemClickListener(this));
            } else {
                Log.e("MusicPlayerActivity", "songList is null. Cannot set item click listener.");
            }
        } else {
            Log.e("MusicPlayerActivity", "songListView is null. Cannot set adapter.");
        }

        // Both control listeners are built with the same int 5 and this activity, and they reach
        // the player through its public fields.
        playPauseButton.setOnClickListener(new PlayerControlClickListener(5, this));
        stopButton.setOnClickListener(new StopClickListener(5, this));

        Window window = getWindow();
        // The status bar is painted black on Android versions that support coloring it.
        window.setStatusBarColor(Color.parseColor("#000000"));

        if (searchEditText != null) {
            // The watcher is called on every edit of the search box and receives this activity to
            // act on.
            searchEditText.addTextChangedListener(new SongFilterWatcher(this));
        } else {
            Log.w("MusicPlayerActivity", "searchEditText is null, search functionality will not work.");
        }
    }

    /**
     * Before API 33 permissionGranted stays true, so only the network and URL checks apply. For
     * example, on API 34 without READ_MEDIA_AUDIO the call stores the URL and title, asks for the
     * permission and returns. A later grant calls playSong again with the same arguments, and that
     * call passes the check.
     */
    public final void playSong(String songUrl, String songTitle) {
        boolean permissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
            }
        }

        if (!permissionGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                        PERMISSION_REQUEST_CODE
                );
            }
            // A grant then plays this song (onRequestPermissionsResult).
            pendingSong = new String[]{songUrl, songTitle};
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (!isConnected) {
            // Retry hands the same URL and title to SongPlayConfirmListener, and Cancel does
            // nothing, so the current playback state is left untouched while offline.
            new AlertDialog.Builder(this)
                    .setMessage("No internet connection available. Please check your connection and try again.")
                    .setPositiveButton("Retry", new SongPlayConfirmListener(this, songUrl, songTitle))
                    .setNegativeButton("Cancel", new NoOpDialogListener())
                    .show();
            return;
        }

        // Playback is stopped before the URL is validated, so an invalid URL still ends the
        // current song and resets the controls before the error message appears.
        stopPlayback();

        if (songUrl == null || songUrl.trim().isEmpty()) {
            Log.e("MusicPlayerActivity", "Invalid song URL");
            showMessage("Invalid song URL.");
            return;
        }

        // This overwrites the "Select a song" text that stopPlayback just set. Play and stop stay
        // disabled with the spinner shown while the player is being prepared.
        songTitleView.setText("Loading: " + songTitle);
        playPauseButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        stopButton.setEnabled(false);

        // The Future is kept so that a later stopPlayback can cancel the load while it is still
        // queued or running.
        loadTask = executor.submit(new PrepareMediaRunnable(this, songUrl, songTitle));
    }

    /**
     * Safe to call with no player and no task, and the controls are reset either way. Afterwards
     * mediaPlayer is null in every case, because the finally block clears it whatever reset or
     * release did.
     */
    public final void stopPlayback() {
        if (loadTask != null) {
            // cancel(true) interrupts the task if it is already running and stops it from starting
            // if it is still queued; calling it on a finished task has no effect.
            loadTask.cancel(true);
        }
        if (mediaPlayer != null) {
            try {
                // isPlaying can itself throw IllegalStateException when the player is in an error
                // state, so it sits inside the same try. stop is called only while the player is
                // playing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                Log.e("MusicPlayerActivity", "IllegalStateException when stopping (trying to stop playing): " + e.getMessage(), e);
            }
            try {
                // Each step has its own try, so a failed stop still reaches reset, and a failed
                // reset still reaches release in the finally block.
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                Log.e("MusicPlayerActivity", "IllegalStateException when resetting: " + e.getMessage(), e);
            } finally {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    Log.e("MusicPlayerActivity", "Exception when releasing MediaPlayer: " + e.getMessage(), e);
                }
                mediaPlayer = null;
            }
        }
        // Play is disabled too, so after a stop the user has to pick a song again before play can
        // be pressed.
        playPauseButton.setText("Play");
        playPauseButton.setEnabled(false);
        stopButton.setEnabled(false);
        songTitleView.setText("Select a song");
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The player is torn down before the message is chosen, so the screen is back to "Select a
     * song" when the toast appears. what is compared with MediaPlayer's error constants; for
     * example, MEDIA_ERROR_IO gives "Network error.", and any other value gives the general text.
     * extra is only logged.
     */
    public final void onPlayerError(int what, int extra, String songUrl) {
        Log.e("MusicPlayerActivity", "MediaPlayer error playing " + songUrl + ": what=" + what + ", extra=" + extra);
        stopPlayback();

        String errorMessage;
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            errorMessage = "Server died.";
        } else if (what == MediaPlayer.MEDIA_ERROR_IO) {
            errorMessage = "Network error.";
        } else if (what == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            errorMessage = "Malformed content.";
        } else if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            errorMessage = "Unsupported content.";
        } else if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            errorMessage = "Connection timed out.";
        } else {
            errorMessage = "Media player error.";
        }

        showMessage(errorMessage);
    }

    public final void showMessage(String message) {
        // Posting to the main looper lets this be called from the executor's thread as well as
        // from the UI thread.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message, 1));
    }

    /**
     * stopPlayback runs first so that the load task is cancelled and the player released.
     * shutdownNow then interrupts whatever is still running on the executor and discards any
     * queued tasks.
     */
    @Override public final void onDestroy() { super.onDestroy(); stopPlayback(); executor.shutdownNow(); }

    @Override public final void onPause() { super.onPause(); }

    @Override @SuppressLint("MissingSuperCall")
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // A refusal leaves pendingSong as it was, so a later grant for this request code plays
        // that song.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults, from an interrupted request, counts as a denial. A grant
            // plays the song that was picked.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showMessage("Permission denied.  Cannot play audio.");
            } else if (pendingSong != null) {
                playSong(pendingSong[0], pendingSong[1]);
            }
        }
    }

}
