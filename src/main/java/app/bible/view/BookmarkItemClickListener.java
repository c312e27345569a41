/*
 * One click listener shared by three unrelated screens. The type code passed at construction picks
 * the action and also decides which classes owner and extra are cast to. Type 0 opens a saved
 * bookmark in VerseActivity. Type 1 opens RevisedStandardBookmarksActivity and hides a button. Any
 * other type asks the user to confirm deleting a reminder. Neither cast is checked, so passing the
 * wrong pair of objects for a type throws ClassCastException on click.
 */
package app.bible.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.reminder.ui.DeleteConfirmClickListener;
import app.reminder.ui.MainActivityCallback;
import app.reminder.ui.Reminder;

import com.smart.cross7.bible_njb.BookmarkAdapter;
import com.smart.cross7.bible_njb.BookmarksActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.bible_rsv.RevisedStandardBookmarksActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.reminder.MainActivity35;
import com.smart.cross7.reminder.ReminderAdapter;

public final class BookmarkItemClickListener implements View.OnClickListener {

    public final Object extra;
    public final Object owner;
    public final int type;

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            case 0:
                BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) this.owner;
                Bookmark bookmark = (Bookmark) this.extra;

                // Nothing happens when the adapter has no callback. When it does have one, that
                // callback must be a BookmarksActivity, because the intent is built and started
                // from it.
                BookmarkAdapter.BookmarkClickCallback bookmarkClickCallback = bookmarkAdapter.callback;
                if (bookmarkClickCallback != null) {
                    BookmarksActivity bookmarksActivity = (BookmarksActivity) bookmarkClickCallback;

                    if (bookmark == null) {
                        Log.e("BookmarksActivity", "Bookmark is null. Cannot proceed with the click action.");
                        return;
                    }

                    String book = bookmark.bookName; // Get the name of the book
                    int chapter = bookmark.chapterId; // Get the chapter id
                    int verseNumber = bookmark.versePosition; // Get the verse position
                    int position = bookmark.position;
                    String verseText = bookmark.verseText;
                    int total_chapters = bookmark.totalChapters;

                    // The extra keys use plural forms such as book_names and chapter_ids. They
                    // have to match the keys the receiving screen reads, because any key it looks
                    // up and does not find gives back a default value.
                    Intent i = new Intent(bookmarksActivity, VerseActivity.class);

                    // Send the bookmark details along to the VerseActivity
                    i.putExtra("book_names", book); // Pass the book name
                    i.putExtra("chapter_ids", chapter); // Pass the chapter id
                    i.putExtra("verse_positions", verseNumber); // Verse position
                    i.putExtra("verse_texts", verseText); // Verse text
                    // The bookmark's position is sent along with its verse position, so both
                    // values reach the next screen.
                    i.putExtra("positions", position);
                    i.putExtra("total_chapters", total_chapters);

                    // Start the activity
                    bookmarksActivity.startActivity(i);

                    // Log the navigation for debugging purposes
                    Log.d("BookmarksActivity", "Navigating to VerseActivity with: bookName=" + book + ", chapterId=" + chapter + ", versePosition=" + verseNumber + ", verseText=" + verseText);


                }
                return;

            case 1:
                RevisedStandardVerseActivity rsvChapterSelectionListener = (RevisedStandardVerseActivity) this.owner;
                Button button = (Button) this.extra;

                rsvChapterSelectionListener.startActivity(new Intent(rsvChapterSelectionListener, RevisedStandardBookmarksActivity.class));
                // The button is hidden right after the bookmarks screen is started, so it is
                // already gone when the user comes back.
                button.setVisibility(View.GONE);
                return;

            default:
                ReminderAdapter reminderAdapter = (ReminderAdapter) this.owner;
                Reminder reminder = (Reminder) this.extra;
                // The reminder adapter's listener must be a MainActivityCallback. Its activity
                // owns the dialog and is handed to the delete handler.
                MainActivity35 activity = ((MainActivityCallback) reminderAdapter.listener).activity;

                androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(activity);
                alert.setTitle("Delete Reminder");
                alert.setMessage("Are you sure you want to delete this reminder?");

                // Only the Delete button deletes anything, through DeleteConfirmClickListener.
                // Cancel has no listener, so it just closes the dialog.
                alert.setPositiveButton("Delete", new DeleteConfirmClickListener(activity, reminder));
                alert.setNegativeButton("Cancel", null);
                alert.create().show();
        }
    }

    /**
     * The middle argument is the type code, and the objects on either side of it must suit that
     * type.
     */
    public BookmarkItemClickListener(Object obj, int i, Object extra) {
        this.type = i;
        this.owner = obj;
        this.extra = extra;
    }

}
