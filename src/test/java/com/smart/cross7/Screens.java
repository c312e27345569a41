/*
 * Static helpers that let screen tests drive activities on Robolectric's paused main looper. Each
 * step that can post UI work ends by idling the looper, so queued runnables have run before a test
 * asserts.
 */
package com.smart.cross7;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Small helpers shared by the screen tests. */
public class Screens {
    public static <T extends Activity> T start(Class<T> c, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (extras != null) i.putExtras(extras);
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the tasks queued so far on a screen's executor, then runs what they posted. */
    public static void drain(ExecutorService e) throws Exception {
        // get returns only after the empty task has run, which is after earlier tasks were taken.
        // With a single worker thread they have also finished, so their UI posts are queued before
        // idle.
        e.submit(() -> { }).get();
        idle();
    }

    /** For work on an executor that a test cannot reach: runs the main looper until it has come back. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Polls at most 3000 times with 10 ms sleeps, about 30 seconds, idling the looper on each
        // pass so posted results can make done true.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // One last idle runs anything posted after the final check; the assertion then fails with
        // "timed out" if done is still false.
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Scrolls the list to row i and lays it out on an 800-pixel-high screen; returns the row. */
    public static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // findViewHolderForAdapterPosition finds only bound rows, so the list needs a measured and
        // laid-out size after the scroll. An 800-pixel height binds only the rows near i.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 800);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
