/*
 * Serves four different lists with one click listener. actionType picks the action, and the
 * clicked row's data comes from first and second, whose types must match that action or the casts
 * throw ClassCastException. Action 0 opens a highlight option's screen, 1 opens a bookmarked
 * verse, and 2 opens a note for editing with a result expected back. Every other value opens a
 * prayer, showing a loaded interstitial ad first. Each branch builds an explicit Intent from the
 * row data and starts it from the owning activity or context.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.smart.cross7.BibleHighlightListActivity;
import com.smart.cross7.bible.BookmarksActivity;
import com.smart.cross7.bible.VerseActivity;
import com.smart.cross7.notes.note.EditNoteActivity;
import com.smart.cross7.notes.note.NoteMainActivity;
import com.smart.cross7.topic.VigilMainActivity;

import app.prayer.PrayerAdCallback;
import app.prayer.PrayerItem;
import app.prayer.PrayerScreen;

public final class DispatchClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, actionType, second, which differs from the field order.
     */
    public DispatchClickListener(Object first, int actionType, Object second) {
        this.actionType = actionType;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                // These casts sit outside the try, so a wrong pairing throws instead of being
                // logged.
                BibleHighlightListActivity.HighlightViewHolder holder = (BibleHighlightListActivity.HighlightViewHolder) first;
                BibleHighlightListActivity.HighlightOption option = (BibleHighlightListActivity.HighlightOption) second;
                try {
                    // The activity is read again at click time, and the click is dropped if it is
                    // gone or closing, so a stale row cannot start a screen from a dead activity.
                    final BibleHighlightListActivity activity = holder.activityRef.get();
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                    // With no target class set, the option shows a short toast instead of
                    // navigating.
                    if (option.targetClass != null) {
                        activity.startActivity(new Intent(
                                activity,
                                option.targetClass));
                    } else {
                        // Show a message if targetClass is missing
                        Toast.makeText(activity, "Cannot open this option", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("BibleHighlightList", "Error starting activity", e);
                    // The activity is re-read after a failure; this guard checks only finishing,
                    // not destroyed, before showing the toast.
                    final BibleHighlightListActivity activity = holder.activityRef.get();
                    if (activity != null && !activity.isFinishing()) {
                        Toast.makeText(activity, "Cannot open this option right now", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                com.smart.cross7.bible.BookmarkAdapter adapter = (com.smart.cross7.bible.BookmarkAdapter) first;
                app.bible.ui.BookmarkItem bookmark = (app.bible.ui.BookmarkItem) second;

                com.smart.cross7.bible.BookmarkAdapter.OnBookmarkClickListener listener = adapter.listener;
                if (listener != null) {
                    // The adapter's listener must be the bookmarks activity itself; any other
                    // implementation fails this cast.
                    Context context = (BookmarksActivity) listener;
                    if (bookmark == null) {
                        Log.e("BookmarksActivity", "Bookmark is null. Cannot proceed with the click action.");
                    } else {
                        String bookName = bookmark.bookName;
                        int chapterId = bookmark.chapterId;
                        int versePosition = bookmark.versePosition;
                        int position = bookmark.position;
                        String verseText = bookmark.verseText;
                        int totalChapters = bookmark.totalChapters;
                        // The extra keys are plain literals, so whatever reads them must use the
                        // same spelling, for example "chapter_ids" for the chapter.
                        Intent bookmarkIntent = new Intent(context, VerseActivity.class);
                        bookmarkIntent.putExtra("book_names", bookName);
                        bookmarkIntent.putExtra("chapter_ids", chapterId);
                        bookmarkIntent.putExtra("verse_positions", versePosition);
                        bookmarkIntent.putExtra("verse_texts", verseText);
                        bookmarkIntent.putExtra("positions", position);
                        bookmarkIntent.putExtra("total_chapters", totalChapters);
                        context.startActivity(bookmarkIntent);
                        Log.d("BookmarksActivity",
                                "Navigating to VerseActivity with: bookName=" + bookName + ", chapterId=" + chapterId
                                + ", versePosition=" + versePosition + ", verseText=" + verseText);
                    }
                }
                break;
            case 2:
                com.smart.cross7.notes.note.NoteAdapter noteAdapter = (com.smart.cross7.notes.note.NoteAdapter) first;
                storage.NoteItem noteItem = (storage.NoteItem) second;

                // As in the bookmark branch, the adapter's listener is taken to be the note
                // screen, and the cast fails for anything else.
                ComponentActivity noteActivity = (NoteMainActivity) noteAdapter.listener;
                Intent noteIntent = new Intent(noteActivity, EditNoteActivity.class);
                // A null note item throws NullPointerException here, since this branch has no null
                // check like the bookmark branch.
                noteIntent.putExtra("note_id", noteItem.id);
                noteIntent.putExtra("note_title", noteItem.title);
                noteIntent.putExtra("note_content", noteItem.content);
                // Request code 1 is what the note screen receives in its result callback when
                // editing returns.
                noteActivity.startActivityForResult(noteIntent, 1);
                break;
            default:
                PrayerScreen screen = (PrayerScreen) first;
                PrayerItem item = (PrayerItem) second;
                // Without a context nothing happens. With a null item the screen still opens,
                // using fallback title and detail text.
                if (screen.context != null) {
                    Intent intent = new Intent(
                            screen.context,
                            VigilMainActivity.class
                    );
                    intent.putExtra("title", item != null ? item.title : "Unknown Prayer");
                    intent.putExtra("detail", item != null ? item.detail : "No details available");

                    // Show the interstitial ad first when one is loaded
                    if (screen.interstitialAd != null) {
                        // The context must be an Activity for this cast. When an ad is shown, this
                        // code does not start the prayer screen; PrayerAdCallback receives the
                        // intent instead.
                        screen.interstitialAd.show(
                                (Activity) screen.context
                        );
                        screen.interstitialAd.setFullScreenContentCallback(
                                new PrayerAdCallback(screen, intent)
                        );
                    } else {
                        // No ad is loaded, so the prayer screen opens directly.
                        screen.context.startActivity(intent);
                    }
                }
                break;
        }
    }
}
