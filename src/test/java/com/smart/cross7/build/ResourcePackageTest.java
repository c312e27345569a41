/*
 * Reads the app name string from the resource package, draws a CustomPieChartView at 25 percent
 * into a 700x700 bitmap through Start.draw, and samples three pixels.
 */
package com.smart.cross7.build;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.smart.cross7.R;
import com.smart.cross7.Start;
import com.smart.cross7.bible.CustomPieChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's resource package loads under Robolectric, and a first-commit view draws with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourcePackageTest {
    @Test
    public void pieChartDrawsCompletedShareInGreenAndRestInRed() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Good News Bible", context.getString(R.string.app_name));
        CustomPieChartView chart = new CustomPieChartView(context, null);
        chart.setCompletedPercentage(25);
        Bitmap bitmap = Start.draw(chart, 700, 700);
        // 25 % sweeps clockwise from the top: the upper right quarter is green, the rest red.
        assertEquals(0xFF00FF00, bitmap.getPixel(450, 250));
        assertEquals(0xFFFF0000, bitmap.getPixel(250, 450));
        assertEquals(0xFFFF0000, bitmap.getPixel(250, 250));
    }
}
