/*
 * Paints a horizontal fill for a progress bar: a full-height, anti-aliased rectangle in one color,
 * running from the left edge across the given percentage of the canvas width.
 */
package com.pelrelix.monoscollector.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Class that created a {@link PercentDrawable} to create filling effect in the background of
 * progress view
 */
public class PercentDrawable extends Drawable {

    private final int percent;
    private final Paint paint;

    public PercentDrawable(int percent, int colorId) {
        this.percent = percent;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colorId);
    }

    @Override
    public void draw(Canvas canvas) {
        // Integer math, multiplication first: a 300-pixel canvas at 45 percent gives a right edge
        // of 300*45/100 = 135, and dividing first would round small percentages down to zero.
        canvas.drawRect(0, 0, canvas.getWidth() * percent / 100, canvas.getHeight(), paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
