/*
 * Runs one of two deferred UI jobs, chosen by the kind passed to the constructor. Kind 0 schedules
 * a profile write after a randomized delay. Any other kind appends a batch of search results to a
 * search activity and refreshes its list, total count and loading indicator. The caller must pass
 * objects of the types each branch casts to.
 */
package app.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstaller;

import com.smart.cross7.bible_rsv.RevisedStandardSearchActivity;

import java.util.ArrayList;
import java.util.Random;


public final class DeferredUiTask implements Runnable {
    /**
     * 0 selects the profile branch; every other value selects the search-results branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 schedules delayed profile work; any other kind publishes search results.
        switch (this.kind) {
            case 0:
                // In this branch the Context comes from argument, and target is ignored.
                Context context = (Context) this.argument;
                // API 28 and up use an async Handler. Older versions use a plain Handler on the
                // main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // floor is always 1000, so nextInt returns 0 to 999 and the delay falls between
                // 5000 and 5999 ms; for example, a draw of 420 gives 5420 ms.
                int floor = Math.max(1000, 1);
                // The handler fires on the main looper, and the write runs on a new thread so it
                // does not block the main thread.
                handler.postDelayed(() -> new Thread(() -> ProfileInstaller.writeProfile(context)).start(), random.nextInt(floor) + 5000);
                break;
            default:
                // A target or argument of the wrong type throws ClassCastException here.
                RevisedStandardSearchActivity revisedStandardSearchActivity = (RevisedStandardSearchActivity) this.target;
                ArrayList arrayList = (ArrayList) this.argument;
                // Results are appended rather than replaced, so the total shown counts every batch
                // delivered so far.
                revisedStandardSearchActivity.results.addAll(arrayList);
                revisedStandardSearchActivity.resultsAdapter.notifyDataSetChanged();
                revisedStandardSearchActivity.totalResultsView.setText(String.format("Total Results: %d", Integer.valueOf(revisedStandardSearchActivity.results.size())));
                // The toast depends only on this batch being empty, even when earlier batches
                // added results.
                if (arrayList.isEmpty()) {
                    Toast.makeText(revisedStandardSearchActivity, "No results found", Toast.LENGTH_SHORT).show();
                }
                revisedStandardSearchActivity.loadingIndicator.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Parameters arrive in the order target, kind, argument.
     */
    public DeferredUiTask(Object obj, int i, Object argument) {
        this.kind = i;
        this.target = obj;
        this.argument = argument;
    }
}
