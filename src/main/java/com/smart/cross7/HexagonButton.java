/*
 * Draws a filled regular hexagon centred in the view, with one corner pointing straight up and one
 * straight down. The constructor reads a size and a fill color from the styled attributes in
 * Throwables.hexagonButtonAttrs, falling back to defaults, and sets up one anti-aliased paint.
 * onMeasure always asks for a hexSize by hexSize square. onDraw rebuilds the hexagon path on every
 * draw.
 */
package com.smart.cross7;

import app.listeners.Throwables;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class HexagonButton extends View {
    public Paint paint;
    public int hexSize;
    public int fillColor;

    public HexagonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);

        // Only the attributes set in XML are read. The indices used below are positions in that
        // attribute array: 0 for the color and 1 for the size.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Throwables.hexagonButtonAttrs,
                0,
                0
        );
        try {
            // The fallback size is 200 pixels when the attribute is absent.
            hexSize = a.getDimensionPixelSize(1, 200);
            fillColor = a.getColor(0, 0xFF6200EE);
        } finally {
            // recycle runs in finally, so the TypedArray is handed back even if a read throws.
            a.recycle();
        }
        paint.setColor(fillColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // Dividing by √3 makes the distance between the two vertical flat sides equal hexSize. For
        // example, hexSize 200 gives a radius of about 115.5, and 115.5 × √3 ≈ 200.
        float radius = hexSize / (float) Math.sqrt(3);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Six corners around the centre, the first at 30 degrees
        path.moveTo((float) Math.cos(Math.PI / 6) * radius + centerX,
                (float) Math.sin(Math.PI / 6) * radius + centerY);
        for (int i = 1; i < 6; i++) {
            // The corners sit at 30 + 60·i degrees, so i from 1 to 5 gives 90, 150, 210, 270 and
            // 330 after the first corner at 30. With screen y pointing down, 90 degrees is the
            // bottom point.
            double angle = i * 2 * Math.PI / 6.0 + Math.PI / 6;
            path.lineTo((float) Math.cos(angle) * radius + centerX,
                    (float) Math.sin(angle) * radius + centerY);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super is called first, but its result is then replaced, so the parent's measure specs
        // never change the size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = hexSize;
        int desiredHeight = hexSize;
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

}
