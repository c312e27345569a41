package app.bible.support;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.cross7.bible_rsv.RevisedStandardSearchActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

/**
 * Opens the verse screen for a tapped search row.
 */
public final class SearchResultClickListener implements AdapterView.OnItemClickListener {

    public final RevisedStandardSearchActivity activity;


    public SearchResultClickListener(RevisedStandardSearchActivity activity) {
        this.activity = activity;
    }
    /**
     * Callback method invoked when a search result item is clicked.
     * <p>
     * Takes the {@link VerseRecord} from the activity's {@code results} list and
     * passes its data to the verse activity.
     *
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // This indexes activity.results, not the adapter, so that list must be the one the
        // ListView shows or the wrong verse opens.
        VerseRecord record = activity.results.get(position);

        Intent intent = new Intent(activity, RevisedStandardVerseActivity.class);

        // Extra keys must match the names the receiving activity reads. A renamed key arrives as
        // missing.
        intent.putExtra("VERSE_TEXT", record.verseText);
        intent.putExtra("CHAPTER_ID", record.chapterId);
        intent.putExtra("CHAPTER_NAME", record.chapterName);
        intent.putExtra("CHAPTER_NUMBER", record.verseNumber);
        intent.putExtra("VERSE_POSITION", record.verseNumber);
        intent.putExtra("POSITION", record.position - 1);

        activity.startActivity(intent);
    }
}
