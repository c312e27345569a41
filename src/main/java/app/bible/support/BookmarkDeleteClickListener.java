/*
 * Handles two kinds of row click, chosen by type, and casts target and item to match. Type 0
 * treats target as a BookmarkAdapter and item as a BookmarkItem, and opens
 * RevisedStandardVerseActivity for that bookmark, using the adapter's listener as the launching
 * activity. Any other type treats target as a reflection row holder and item as a ReflectionItem.
 * It then asks the holder's listener to delete that reflection by id, but only while the holder
 * still has an adapter position.
 */
package app.bible.support;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.readings.ui.ReflectionItem;

import com.smart.cross7.bible_rsv.BookmarkAdapter;
import com.smart.cross7.bible_rsv.RevisedStandardBookmarksActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.readings.ReflectionAdapter;

public final class BookmarkDeleteClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It must agree with the runtime classes of target and item, or
     * the casts throw ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object item;

    public BookmarkDeleteClickListener(Object target, int type, Object item) {
        this.type = type;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                BookmarkAdapter adapter = (BookmarkAdapter) target;
                BookmarkItem bookmark = (BookmarkItem) item;

                // Notify the listener (BookmarksActivity) to navigate
                if (adapter.listener != null) {
                    // The cast requires the adapter's listener to be the bookmarks activity, which
                    // then serves as both the Context and the launcher for the Intent.
                    RevisedStandardBookmarksActivity activity = (RevisedStandardBookmarksActivity) adapter.listener;
                    if (bookmark != null) {
                        String currentBookName = bookmark.bookName;
                        int currentChapterId = bookmark.chapterId;
                        int verseNumber = bookmark.versePosition;
                        int versePosition = bookmark.position;
                        String verseText = bookmark.verseText;
                        int chapterCount = bookmark.totalChapters;

                        // Navigate to VerseActivity with the selected bookmark details
                        Intent intent = new Intent(activity, RevisedStandardVerseActivity.class);
                        // Mind the field mapping below: bookmark.versePosition goes under
                        // verse_positions, while bookmark.position goes under positions.
                        intent.putExtra("book_names", currentBookName);
                        intent.putExtra("chapter_ids", currentChapterId);
                        intent.putExtra("verse_positions", verseNumber);
                        intent.putExtra("verse_texts", verseText);
                        intent.putExtra("positions", versePosition);
                        intent.putExtra("total_chapters", chapterCount);
                        activity.startActivity(intent);

                        Log.d("BookmarksActivity", "Navigating to VerseActivity with: bookName=" + currentBookName + ", chapterId=" + currentChapterId + ", versePosition=" + verseNumber + ", verseText=" + verseText);
                    } else {
                        Log.e("BookmarksActivity", "Bookmark is null. Cannot proceed with the click action.");
                    }
                }
                break;
            default:
                ReflectionAdapter.ReflectionViewHolder activity = (ReflectionAdapter.ReflectionViewHolder) target;
                ReflectionItem currentItem = (ReflectionItem) item;

            // getAdapterPosition returns NO_POSITION when the holder is not tied to a current
            // item, for example while it is being removed; such a click only logs a warning.
            int currentPosition = activity.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    Log.d("ReflectionAdapter", "Delete button clicked for item at position: " + currentPosition + ", ID: " + currentItem.id);
                    if (activity.listener != null) {
                        // The delete uses the id captured when this listener was built. The
                        // position only decides whether the call is made.
                        activity.listener.onDeleteReflection(currentItem.id);
                    }
                }else {
                    Log.w("ReflectionAdapter", "Delete button clicked, but getAdapterPosition() is NO_POSITION.");
                }
                break;
        }
    }
}
