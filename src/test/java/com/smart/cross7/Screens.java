package com.smart.cross7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Small helpers shared by the Bible screen tests. */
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
        e.submit(() -> { }).get();
        idle();
    }
}
