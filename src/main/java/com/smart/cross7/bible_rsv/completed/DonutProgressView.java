/*
 * Draws a ring split into a completed arc and a remaining arc, with the rounded percentage written
 * in the middle. onSizeChanged fits the arc rectangle to the view, inset by half the stroke width.
 * onDraw reads that rectangle and completedPercentage to paint the ring. setCompletedPercentage
 * stores a new value and requests a redraw.
 */
package com.smart.cross7.bible_rsv.completed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgressView extends View {

    public Paint progressPaint;
    public Paint remainingPaint;
    public Paint textPaint;
    public RectF arcBounds;

    public float completedPercentage;
    /**
     * Read once in the constructor to set the stroke width of both ring paints, and again in
     * onSizeChanged for the inset, so changing it later moves the inset but leaves the paints as
     * they were.
     */
    public float strokeWidth = 50f;

    public DonutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressPaint = new Paint();
        progressPaint.setColor(Color.GREEN);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);

        remainingPaint = new Paint();
        remainingPaint.setColor(Color.parseColor("#555555"));
        remainingPaint.setStyle(Paint.Style.STROKE);
        remainingPaint.setStrokeWidth(strokeWidth);
        remainingPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(50f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Starts as an empty rectangle and only gets real coordinates in onSizeChanged, so any
        // draw before the first layout uses zero-size bounds.
        arcBounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Maps a percentage to degrees, e.g. 25 gives 25 / 100 * 360 = 90; values outside 0..100
        // are not clamped here.
        float sweepAngle = completedPercentage / 100f * 360;

        // Completed part, starting at the top
        canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);

        // Remaining part of the ring
        canvas.drawArc(arcBounds, -90 + sweepAngle, 360 - sweepAngle, false, remainingPaint);

        // Math.round of a float yields an int, so 33.6 shows as "34%".
        String centerText = Math.round(completedPercentage) + "%";
        float xPos = arcBounds.centerX();
        // drawText takes y as the text baseline, so it is pushed down by a quarter of the text
        // size to sit near the vertical centre; at size 50 the baseline is 12.5 px below centre.
        float yPos = arcBounds.centerY() + (textPaint.getTextSize() / 4);
        canvas.drawText(centerText, xPos, yPos, textPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the arc path, so insetting by half the stroke keeps it inside
        // the view; a 400x400 view with stroke 50 gives bounds 25,25,375,375, and unequal w and h
        // make the ring an ellipse.
        arcBounds.set(
                strokeWidth / 2,
                strokeWidth / 2,
                w - strokeWidth / 2,
                h - strokeWidth / 2
        );
    }

    public void setCompletedPercentage(float percentage) {
        this.completedPercentage = percentage;
        invalidate();
    }
}
