/*
 * Handles a tap on a book progress row: it reads the tapped BookProgress from the activity's list
 * adapter and starts ChartActivity with that book name and percentage as extras. It then shows the
 * percentage in a short toast, taken from the list given to the constructor. Both lookups use the
 * same position, so the adapter and this list are expected to hold the same items in the same
 * order.
 */
package app.bible.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.smart.cross7.bible.ChartActivity;
import com.smart.cross7.bible.GoodNewsProgress;

import java.util.ArrayList;

/** Click listener that opens ChartActivity and shows a short toast. */
public final class BookProgressClickListener implements AdapterView.OnItemClickListener {

    public final GoodNewsProgress activity;
    public final ArrayList items;

    public BookProgressClickListener(GoodNewsProgress activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        final BookProgress item = (BookProgress) activity.listAdapter.getItem(position);

        Intent i = new Intent(activity, ChartActivity.class);
        i.putExtra("chapterName", item.bookName);
        i.putExtra("percentCompleted", item.percentCompleted);
        activity.startActivity(i);

        Toast.makeText(activity,
                String.valueOf(((BookProgress) items.get(position)).percentCompleted),
                Toast.LENGTH_SHORT).show();
    }
}
