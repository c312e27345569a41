/*
 * Dispatches a click by action code to one of six behaviours: saving reminder settings and
 * scheduling reminders, forwarding to a verse screen's button handler, opening a reading-progress
 * screen, checking the third quiz choice, shrinking the reading font size, or toggling music
 * playback. The target is cast per branch, and the font branch reaches its activity through the
 * adapter's context. The playback branch reads the player from the activity on each click, so it
 * acts on whatever player the activity holds at that moment and does nothing when that player is
 * null.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.readings.ui.ReadingListAdapter;
import app.text.LogMessageBuilder;

import com.smart.cross7.ReceiverMainActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.bible_rsv.completed.RevisedStandardProgressActivity;
import com.smart.cross7.quiz.BibleGamesActivity;
import com.smart.cross7.readings.ReadingMainActivity;
import com.smart.cross7.song.MusicPlayerActivity;

public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 4 select fixed branches; any other value is treated as the play/pause toggle.
     */
    public final int action;
    public final Object target;

    public PlayerControlClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ReceiverMainActivity activity = (ReceiverMainActivity) target;
                // Preferences are saved before reminders are scheduled; if either call throws, the
                // success toast is skipped and the exception is logged and reported with a failure
                // toast instead of escaping the click handler.
                try {
                    activity.savePreferences();
                    activity.scheduleAllReminders();
                    Toast.makeText(activity, "Bible reminders set successfully!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.e("BibleReminderApp", LogMessageBuilder.append("Error in save button click: ").append(e.getMessage()).toString(), e);
                    Toast.makeText(activity, "Failed to set reminders. Please try again.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:
                ((VerseActivity) target).handleButtonClick();
                break;
            case 2: {
                RevisedStandardVerseActivity activity = (RevisedStandardVerseActivity) target;
                activity.startActivity(new Intent(activity, RevisedStandardProgressActivity.class));
                break;
            }
            case 3: {
                BibleGamesActivity activity = (BibleGamesActivity) target;
                // The button's text is checked only while the game is waiting for an answer, so
                // taps after an answer is given do nothing.
                if (activity.awaitingAnswer) {
                    activity.checkAnswer(activity.choiceButton3.getText().toString(), activity.choiceButton3);
                }
                break;
            }
            // The adapter's context must be a ReadingMainActivity for this cast to succeed.
            case 4: ((ReadingMainActivity) ((ReadingListAdapter) target).context).decreaseFontSize(); break;
            default:
                MusicPlayerActivity playerActivity = (MusicPlayerActivity) target;

                MediaPlayer player = playerActivity.mediaPlayer;
                // A null player means nothing is loaded, so the click is ignored.
                if (player != null) {
                    // Playing state chooses pause or resume; the label is set to the action the
                    // next tap performs, "Play" after pausing and "Pause" after resuming.
                    if (player.isPlaying()) {
                        MediaPlayer current = playerActivity.mediaPlayer;
                        if (current != null) {
                            // Repeating the isPlaying check inside the try means an
                            // IllegalStateException raised there or by pause is logged rather than
                            // thrown from onClick.
                            try {
                                // Pause the music
                                if (current.isPlaying()) {
                                    playerActivity.mediaPlayer.pause();
                                    playerActivity.playPauseButton.setText("Play");
                                }
                            } catch (IllegalStateException e) {
                                // Log the error for debugging purposes
                                android.util.Log.e("MusicPlayerActivity", "IllegalStateException when pausing media player: " + e.getMessage(), e);
                            } catch (Exception e) {
                                // Handle any other exceptions
                                android.util.Log.e("MusicPlayerActivity", "Unexpected exception when pausing media player: " + e.getMessage(), e);
                            }
                        }
                    } else {
                        MediaPlayer current = playerActivity.mediaPlayer;
                        if (current != null) {
                            try {
                                // Resume the music
                                if (!current.isPlaying()) {
                                    playerActivity.mediaPlayer.start();
                                    playerActivity.playPauseButton.setText("Pause");
                                }
                            } catch (IllegalStateException e) {
                                // Log the error for debugging purposes
                                android.util.Log.e("MusicPlayerActivity", "IllegalStateException when resuming media player: " + e.getMessage(), e);
                            } catch (Exception e) {
                                // Handle any other exceptions
                                android.util.Log.e("MusicPlayerActivity", "Unexpected exception when resuming media player: " + e.getMessage(), e);
                            }
                        }
                    }
                }
        }
    }
}
