/*
 * Stand-in for VectorMaster's PathModel: one <path> of the vector drawable a VectorMasterView
 * shows, with its android:name (null when it has none) and the colours it is drawn in.
 */
package com.sdsmdg.harjot.vectormaster.models;

import android.graphics.Paint;
import android.graphics.Path;

public class PathModel {
    private final String name;
    private final Path path;
    private final float strokeWidth;
    private int fillColor;
    private int strokeColor;

    public PathModel(String name, Path path, int fillColor, int strokeColor, float strokeWidth) {
        this.name = name;
        this.path = path;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public String getName() {
        return name;
    }

    /** Takes effect at the next draw: callers invalidate the view. */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    /** Draws the path, already in viewport units, with the paint given (reused between paths). */
    public void draw(android.graphics.Canvas canvas, Paint paint) {
        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(path, paint);
        }
        if (strokeColor != 0 && strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
    }
}
