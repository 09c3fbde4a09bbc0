/*
 * A text view that can draw an outline and a vertical gradient fill. onDraw draws the text up to
 * three times on the same canvas: once as TextView sets it up, then as a solid stroke if a stroke
 * colour is set, and last as a fill with a top-to-bottom gradient shader. Stroke settings come
 * from XML attributes through init or from setStroke. The fill colours come from setColorTop,
 * setColorBottom or setGradient, and isGradient decides whether the fill uses them or the current
 * text colour.
 */
package com.pelrelix.monoscollector.utils.fontmanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrelix.monoscollector.R;

public class OldFontTextView extends androidx.appcompat.widget.AppCompatTextView {

    private Paint.Join strokeJoin;
    /**
     * Boxed so that null means no stroke; onDraw skips the outline pass while it is null.
     */
    private Integer strokeColor;
    private float strokeWidth;

    private float strokeMiter;
    /**
     * Used for the fill only while isGradient is true; both start at 0 until set.
     */
    private int colorBottom;
    private int colorTop;
    /**
     * Holds the canvas passed to the latest onDraw.
     */
    private Canvas mCanvas;
    private boolean isGradient = false;

    public OldFontTextView(Context context) {
        super(context);
        init(null);
    }

    public OldFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OldFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CoustomTextView);
            // Stroke attributes are applied only when index 2, the stroke colour, is present;
            // otherwise strokeColor stays null and no outline is drawn, and isGradient is not read
            // either.
            if (a.hasValue(2)) {
                // Defaults are 1 px for the width and 10 px for the miter.
                float strokeWidth = a.getDimensionPixelSize(5, 1);
                int strokeColor = a.getColor(2, Color.BLACK);
                float strokeMiter = a.getDimensionPixelSize(4, 10);
                isGradient = a.getBoolean(0, false);
                Paint.Join strokeJoin = null;
                // Values 0, 1 and 2 map to MITER, BEVEL and ROUND; any other value leaves the join
                // null.
                switch (a.getInt(3, 0)) {
                    case 0:
                        strokeJoin = Paint.Join.MITER;
                        break;
                    case 1:
                        strokeJoin = Paint.Join.BEVEL;
                        break;
                    case 2:
                        strokeJoin = Paint.Join.ROUND;
                        break;
                }
                setStroke(strokeWidth, strokeColor, strokeJoin, strokeMiter);
            }
        }
    }

    /**
     * Setting a colour makes strokeColor non-null, which turns on the outline pass; nothing is
     * redrawn until the next onDraw.
     */
    public void setStroke(float width, int color, Paint.Join join, float miter) {
        strokeWidth = width;
        strokeColor = color;
        strokeJoin = join;
        strokeMiter = miter;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {

        // Read before the passes and used as both ends of the non-gradient shader, so that fill
        // draws in the plain text colour.
        int mColorTextView = getCurrentTextColor();
        mCanvas = canvas;
        super.onDraw(mCanvas);
        if (strokeColor != null) {
            // Cleared so the outline carries no shadow; it is not restored, so the later fill pass
            // is drawn without it too.
            getPaint().clearShadowLayer();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(strokeWidth);
            // A gradient with the same colour at both ends paints a solid stroke colour, because a
            // shader takes the place of the colour TextView set on the paint.
            getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), strokeColor, strokeColor, Shader.TileMode.CLAMP));
            super.onDraw(mCanvas);
        }
        // Style goes back to FILL; otherwise the STROKE style from the outline pass would carry
        // into the last pass.
        getPaint().setStyle(Paint.Style.FILL);
        LinearGradient linearGradient = null;
        if (isGradient) {
            // The gradient runs from y 0 to the measured height; for a height of 100 px colorTop
            // sits at y 0 and colorBottom at y 100, spread evenly with null positions, and CLAMP
            // holds the end colours outside that range.
            linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), new int[]{colorTop, colorBottom}, null, Shader.TileMode.CLAMP);
        } else {
            linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), new int[]{mColorTextView, mColorTextView}, null, Shader.TileMode.CLAMP);
        }
        getPaint().setShader(linearGradient);
        // The fill is drawn last, on top of the outline, so it covers the inner half of a stroke
        // centred on the glyph edges.
        super.onDraw(mCanvas);
    }

    /**
     * Only stores the colour; it shows on the next onDraw and only while isGradient is true.
     */
    public void setColorTop(int colorTop) {
        this.colorTop = colorTop;

    }

    /**
     * Like setColorTop, this does not trigger a redraw.
     */
    public void setColorBottom(int colorBottom) {
        this.colorBottom = colorBottom;

    }

    /**
     * The colors are stored and the gradient turned on, so every later onDraw rebuilds the shader
     * from them.
     */
    public void setGradient(int colorTop, int colorBottom) {
        getPaint().setStyle(Paint.Style.FILL);
        // Before layout the measured height is 0, but onDraw rebuilds the shader with the height
        // at draw time.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), new int[]{colorTop, colorBottom}, null, Shader.TileMode.CLAMP);
        getPaint().setShader(linearGradient);
        this.colorTop = colorTop;
        this.colorBottom = colorBottom;
        isGradient = true;
        invalidate();
    }

    private void internalInit(Context context, AttributeSet attrs) {

    }
}
