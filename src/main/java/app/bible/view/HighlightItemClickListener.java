/*
 * Opens VerseActivity for a tapped highlight and passes fields of the matching entry in the
 * activity's bookmarks list as intent extras.
 */
package app.bible.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.cross7.bible_njb.HighligthMainActivity;
import com.smart.cross7.bible_njb.VerseActivity;

public final class HighlightItemClickListener implements AdapterView.OnItemClickListener {

    public final HighligthMainActivity activity;

    public HighlightItemClickListener(HighligthMainActivity highligthMainActivity) {
        this.activity = highligthMainActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        HighligthMainActivity highligthMainActivity = this.activity;
        // The tapped position indexes bookmarks directly, so the list must match the adapter's
        // order and size.
        BibleBookInfo bibleBookInfo = highligthMainActivity.bookmarks.get(i);
        Intent intent = new Intent(highligthMainActivity, (Class<?>) VerseActivity.class);
        intent.putExtra("VERSE_TEXTS", bibleBookInfo.bookName);
        intent.putExtra("CHAPTER_IDS", bibleBookInfo.endChapter);
        intent.putExtra("CHAPTER_NAMES", bibleBookInfo.title);
        // startVerse is sent under both CHAPTER_NUMBERS and VERSE_POSITIONS; these keys end in S,
        // unlike the keys SearchItemClickListener sends.
        intent.putExtra("CHAPTER_NUMBERS", bibleBookInfo.startVerse);
        intent.putExtra("VERSE_POSITIONS", bibleBookInfo.startVerse);
        intent.putExtra("POSITIONS", bibleBookInfo.colorIndex);
        highligthMainActivity.startActivity(intent);
    }
}
