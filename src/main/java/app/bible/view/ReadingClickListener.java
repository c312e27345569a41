/*
 * Handles a click in one of two behaviours picked by kind. Kind 0 opens BookmarksActivity from a
 * VerseActivity and hides the stored button. Any other kind opens DetailReadingActivity for a
 * Reading, passing its id as the reading_id extra. The fields target and view are typed Object;
 * their classes depend on kind and onClick casts them back.
 */
package app.bible.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.readings.ui.Reading;
import app.readings.ui.ReadingsAdapter;

import com.smart.cross7.bible_njb.BookmarksActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.readings.DetailReadingActivity;

public final class ReadingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Holds a Button for kind 0 and a Reading otherwise. onClick's own view parameter is not used.
     */
    public final Object view;

    public ReadingClickListener(Object target, int kind, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VerseActivity verseActivity = (VerseActivity) this.target;
                Button button = (Button) this.view;
                // The bookmarks screen is started before the button is hidden, so hiding does not
                // depend on the new activity.
                verseActivity.startActivity(new Intent(verseActivity, BookmarksActivity.class));
                // The button is gone, so it also stops taking up layout space.
                button.setVisibility(View.GONE);
                return;
            default:
                ReadingsAdapter.ReadingViewHolder readingViewHolder = (ReadingsAdapter.ReadingViewHolder) this.target;
                Reading reading = (Reading) this.view;
                int viewType = ReadingsAdapter.ReadingViewHolder.VIEW_TYPE_ITEM;
                try {
                    // The intent is built from the adapter's stored context, not the clicked view.
                    Intent intent = new Intent(readingViewHolder.readingsAdapter.context, DetailReadingActivity.class);
                    intent.putExtra("reading_id", reading.id);
                    readingViewHolder.readingsAdapter.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Log.e("ReadingAdapter", "Error starting DetailReadingActivity from Read More button click", e);
                    Toast.makeText(readingViewHolder.readingsAdapter.context, "Error opening reading details.", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
