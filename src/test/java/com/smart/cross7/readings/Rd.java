/*
 * These are helpers for the screen tests. Rd extends the Screens base, so a static import of Rd.*
 * brings in both its own helpers and inherited ones such as start, next and idle. setUp must run
 * before each test. follow, click, layout and find then drive and inspect the screens the tests
 * start.
 */
package com.smart.cross7.readings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.readings.ui.ReadingDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Small helpers shared by the readings, reference and plan screen tests. */
public final class Rd extends com.smart.cross7.Screens {
    /** Background tasks run at once; the looped sound is a known medium; the readings DB starts from its asset. */
    public static void setUp() {
        // AsyncTask work runs inline on the calling thread, so its results exist as soon as the
        // call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every data source reports a 1000 ms duration with no preparation delay, so the shadow
        // MediaPlayer can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A database left open by an earlier test is closed and the static handle is cleared,
        // since static fields can outlive a single test.
        if (ReadingDatabaseHelper.database != null) ReadingDatabaseHelper.database.close();
        ReadingDatabaseHelper.database = null;
    }

    /** Starts the screen the intent names, as the app's startActivity call asked for it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent started) throws Exception {
        // The intent's component class name is resolved to an Activity class. setup then runs that
        // class through create, start and resume with the intent, and idle runs whatever the
        // screen posted.
        T a = (T) Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        idle();
        return a;
    }

    public static void click(Activity a, int id) {
        // Running the looper after the click lets posted work and dialogs finish before the caller
        // checks anything.
        a.findViewById(id).performClick();
        idle();
    }

    /** Lays a view tree out on a 1080 x 1920 screen, so lists make their rows. */
    public static void layout(View v) {
        // Exact measure specs force the full size, whatever the view's own layout params say.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The first view of a type in a view tree. */
    public static <V extends View> V find(View v, Class<V> type) {
        // The search is depth-first and checks a view before its children. It returns null when no
        // view in the tree matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
