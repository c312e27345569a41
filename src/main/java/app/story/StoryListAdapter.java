/*
 * Fills a list with one row per story, showing the story's title in each row. Each row is inflated
 * from the list_item layout the first time and reused after that.
 */
package app.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.smart.cross7.R;

import java.util.ArrayList;

import stories.StoryItem;

public final class StoryListAdapter extends ArrayAdapter<StoryItem> {
    public StoryListAdapter(Context context, ArrayList arrayList) {
        // Passes 0 as the layout resource because getView inflates its own layout instead of
        // relying on ArrayAdapter's default binding.
        super(context, 0, arrayList);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, and only its title text is replaced below.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item, viewGroup, false);
        }
        StoryItem story = getItem(i);
        // A null item shows placeholder text instead of failing.
        if (story != null) {
            ((TextView) view.findViewById(R.id.storyTitle)).setText(story.title);
        } else {
            ((TextView) view.findViewById(R.id.storyTitle)).setText("Missing title");
        }
        return view;
    }
}
