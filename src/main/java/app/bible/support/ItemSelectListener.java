/*
 * Handles list item clicks for two screens, chosen by mode. Mode 0 opens the verse activity for
 * the tapped bookmark and passes its fields as intent extras. Any other mode treats the target as
 * the game screen and opens level details only for levels up to the current one; otherwise it
 * shows a toast explaining the refusal.
 */
package app.bible.support;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.smart.cross7.bible_rsv.RevisedStandardHighlightMainActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.quiz.GameActivity;
import com.smart.cross7.quiz.GameDetailsActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final AppCompatActivity target;
    public final int mode;

    public ItemSelectListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch(mode){
            case 0:
                RevisedStandardHighlightMainActivity activity = (RevisedStandardHighlightMainActivity) target;
                // The position indexes the activity's bookmark list directly, so the list view
                // must show that same list in the same order.
                VerseRecord selectedBookmark = activity.bookmarks.get(position);

                // Navigate to VerseActivity and pass the selected bookmark details
                Intent intent = new Intent(activity, RevisedStandardVerseActivity.class);
                intent.putExtra("VERSE_TEXTS", selectedBookmark.verseText);
                intent.putExtra("CHAPTER_IDS", selectedBookmark.chapterId);
                intent.putExtra("CHAPTER_NAMES", selectedBookmark.chapterName);
                // CHAPTER_NUMBERS and VERSE_POSITIONS both receive the same verseNumber value.
                intent.putExtra("CHAPTER_NUMBERS", selectedBookmark.verseNumber);
                intent.putExtra("VERSE_POSITIONS", selectedBookmark.verseNumber);
                // flags is treated as 1-based and turned into a 0-based position; for example,
                // flags 5 gives POSITIONS 4.
                intent.putExtra("POSITIONS", selectedBookmark.flags - 1);
                activity.startActivity(intent);
                break;
            default:
                GameActivity gameActivity = (GameActivity) target;

                String message = "Invalid level selection.";
                // For example, with 10 levels and currentLevel 3, positions 0 to 3 open details,
                // positions 4 to 9 get the "complete previous levels" toast, and any position
                // outside 0 to 9 keeps the invalid-selection message.
                if (position >= 0 && position < gameActivity.levels.size() ) {
                    if (position <= gameActivity.currentLevel) {
                        Intent levelIntent = new Intent(gameActivity, GameDetailsActivity.class);
                        levelIntent.putExtra("current_level", position);
                        // Request code 1 lets the game activity recognise this launch when the
                        // result comes back.
                        gameActivity.startActivityForResult(levelIntent, 1);
                        // Breaking here skips the toast below, which runs for both kinds of
                        // refusal.
                        break;
                    } else {
                        message = "You need to complete previous levels first!";
                    }
                }
                Toast.makeText(gameActivity, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
