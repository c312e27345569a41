/*
 * Click handler on the progress list that reads the tapped pair from its own items reference. That
 * list must stay in step with the rows the adapter shows.
 */
package progress;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.smart.cross7.bible.ChartActivity;
import com.smart.cross7.bible_njb.completed.ProgressActivity;

import java.util.ArrayList;

/** A progress row tap: opens the chart of that book's percent and toasts the percent. */
public final class ProgressItemClickListener implements AdapterView.OnItemClickListener {
    public final ProgressActivity activity;
    public final ArrayList<Pair<String, Integer>> items;

    public ProgressItemClickListener(ProgressActivity activity, ArrayList<Pair<String, Integer>> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Pair<String, Integer> item = items.get(position);
        Intent i = new Intent(activity, ChartActivity.class);
        i.putExtra("chapterName", item.first);
        // Unboxed to int so ChartActivity gets an int extra rather than a boxed Integer. A null
        // percent would throw here.
        i.putExtra("percentCompleted", (int) item.second);
        activity.startActivity(i);
        // The toast shows the bare number, without the percent sign used in the row.
        Toast.makeText(activity, String.valueOf(item.second), Toast.LENGTH_SHORT).show();
    }
}
