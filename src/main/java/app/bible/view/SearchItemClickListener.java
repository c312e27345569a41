/*
 * Opens VerseActivity for a tapped search result and copies fields of the matching entry in the
 * activity's results list into intent extras.
 */
package app.bible.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.cross7.bible_njb.SearchActivity;
import com.smart.cross7.bible_njb.VerseActivity;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SearchActivity activity = this.activity;
        // The tapped position indexes results directly, so the list must match what the adapter
        // displays.
        BibleBookInfo selectedResult = activity.results.get(position);
        Intent intent = new Intent(activity, VerseActivity.class);
        intent.putExtra("VERSE_TEXT", selectedResult.bookName);
        intent.putExtra("CHAPTER_ID", selectedResult.endChapter);
        intent.putExtra("CHAPTER_NAME", selectedResult.title);
        intent.putExtra("CHAPTER_NUMBER", selectedResult.startVerse);
        intent.putExtra("VERSE_POSITION", selectedResult.startVerse);
        // POSITION carries endVerse, while CHAPTER_NUMBER and VERSE_POSITION both carry
        // startVerse.
        intent.putExtra("POSITION", selectedResult.endVerse);
        activity.startActivity(intent);
    }
}
