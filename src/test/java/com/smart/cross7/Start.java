/*
 * Opens the launcher activity by name with a MAIN / LAUNCHER intent, prints its title and every
 * visible non-empty text in depth-first order, and saves a 1080x1920 PNG drawn with native
 * graphics. The class is looked up by reflection, so when that activity is absent the test still
 * compiles and passes after printing a note.
 */
package com.smart.cross7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the launcher screen the way a phone's launcher does (MAIN /
 * LAUNCHER intent), prints its title and visible texts, and writes target/launcher.png.
 * Run with: mvn -q test -Dtest=Start -DredirectTestOutput=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static final String LAUNCHER = "com.smart.cross7.LandingBibleMainActivity";

    @Test
    public void start() throws Exception {
        Class<? extends Activity> launcher;
        try {
            // Only a missing class is handled here; a class that is not an Activity makes
            // asSubclass throw ClassCastException.
            launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + LAUNCHER + " is not in the build yet.");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs what creation and resume posted, so the printed texts and the picture show the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getTitle());
        for (String text : visibleTexts(root, new ArrayList<>())) System.out.println("  " + text);
        File png = new File("target/launcher.png");
        // Creates the target directory when it is missing, so the stream can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw(root, 1080, 1920).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    static List<String> visibleTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, which keeps the
        // list to what is on screen.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // TextViews with empty text, such as empty buttons, add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), texts);
        }
        return texts;
    }

    /** Lays the view out at a phone's size and draws it into a bitmap. */
    public static Bitmap draw(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's layout params ask, so layout has
        // fixed bounds before drawing.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // ARGB_8888 keeps full colour, so getPixel returns exact values, which the pie chart test
        // compares.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
