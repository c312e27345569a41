/*
 * Draws a two-colour pie in a fixed square from (100,100) to (600,600), with a green wedge for the
 * completed share and a red wedge for the rest. setCompletedPercentage stores the value and
 * invalidates the view, which schedules onDraw.
 */
package com.smart.cross7.bible;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomPieChartView extends View {

    public Paint paint;
    public float completedPercentage;

    public CustomPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float startAngle = -90;
        // Converts percent to degrees, so 25 gives 90. Drawing starts at -90, the top, because
        // canvas angle 0 points right and angles run clockwise.
        float sweepAngle = (completedPercentage / 100) * 360;

        // Draw completed portion (Green)
        paint.setColor(0xFF00FF00);
        canvas.drawArc(100, 100, 600, 600, startAngle, sweepAngle, true, paint);

        // Draw remaining portion (Red)
        paint.setColor(0xFFFF0000);
        // Red starts where green ends. For 25 it starts at 0 and sweeps 270, which closes the
        // circle.
        canvas.drawArc(100, 100, 600, 600, startAngle + sweepAngle, (100 - completedPercentage) / 100 * 360, true, paint);
    }

    public void setCompletedPercentage(float percentage) {
        completedPercentage = percentage;
        invalidate();
    }

}
