/*
 * Helpers that the home tests share for driving screens under Robolectric: laying a window out at
 * a fixed 1080 by 1920 size, letting animations advance, building the launcher with its background
 * loads run, reaching a list row, starting the screen an intent names, and registering an app that
 * accepts sends and links. Ui extends Screens, so static helpers such as idle, drain and next are
 * reached through Ui as well. layout is the step the other helpers repeat whenever rows must
 * exist.
 */
package com.smart.cross7.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.LandingBibleMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Small steps the home tests share: waiting for background work, laying out, starting screens. */
final class Ui extends com.smart.cross7.Screens {
    /** Measures and lays out the screen at phone size, so lists create their rows. */
    static void layout(Activity a) {
        // Both sizes are EXACTLY, so the window ends up the same size in every test; lists only
        // create child views during a layout pass.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Lets animations (a closing drawer) run: lays out, draws and moves the clock on. */
    static void settle(Activity a) {
        // Drawing needs a target, so frames go into an offscreen bitmap. Thirty rounds of 50 ms
        // move the clock 1.5 seconds, and each round lays out and draws so that animation steps
        // take effect.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            layout(a);
            a.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The launcher as the system starts it, with its categories loaded and shown. */
    static LandingBibleMainActivity landing() throws Exception {
        LandingBibleMainActivity a = Robolectric.buildActivity(LandingBibleMainActivity.class).setup().get();
        // The categories load on the launcher's executor; draining it before layout means the list
        // already has its data when rows are created.
        drain(a.executor);
        layout(a);
        return a;
    }

    /** Row at a position of a list, scrolled into view first. */
    static View row(Activity a, RecyclerView list, int position) {
        // The RecyclerView only binds holders for positions on screen. Without the scroll and a
        // layout, findViewHolderForAdapterPosition returns null and reading itemView throws.
        list.scrollToPosition(position);
        layout(a);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the screen an intent names, as the system would; returns the failure, or null. */
    static Throwable start(Intent intent) {
        // The intent must name its component; an implicit intent has none, and the resulting
        // NullPointerException is caught and returned like any other failure. Catching Throwable
        // also hands errors such as a failed class load back to the caller.
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(cls, intent).setup();
            idle();
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    /** Lets some app take plain-text sends and web links, as a phone has. */
    static void installSenders() {
        // Both filters carry CATEGORY_DEFAULT, which an implicit activity start needs in order to
        // match. The made-up component is added only if absent, so calling this more than once
        // does nothing extra.
        ComponentName cn = new ComponentName("other.app", "other.app.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        try {
            // text/plain is a well-formed type, so the checked exception cannot occur; it is
            // rethrown as an AssertionError only because it must be handled.
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        send.addCategory(Intent.CATEGORY_DEFAULT);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, send);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, web);
    }
}
