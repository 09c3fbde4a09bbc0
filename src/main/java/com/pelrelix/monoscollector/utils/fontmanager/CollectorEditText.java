/*
 * An edit field with a font chosen by the numeric collectorfont attribute that also realigns its
 * left and right compound drawables on every draw. dispatchDraw reads the current compound
 * drawables and recomputes their vertical offset from the view height and the first text line. It
 * stores them in the same drawable fields that setCompoundDrawables fills. The attribute string is
 * saved and restored inside a Bundle around the superclass state.
 */
package com.pelrelix.monoscollector.utils.fontmanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.interfaces.DrawableClickListener;

public class CollectorEditText extends AppCompatEditText {
    private static final String INSTANCE_TYPE_FACE = "type_face_edittext";
    private static final String INSTANCE_STATE = "saved_instance_edittext";

    private Drawable drawableRight;
    private Drawable drawableLeft;
    private Drawable drawableTop;
    private Drawable drawableBottom;
    private DrawableClickListener clickListener;

    int actionX, actionY;

    private String type_face;

    public CollectorEditText(Context context) {
        this(context, null);
    }

    public CollectorEditText(Context context, AttributeSet attrs) {
        // Passes the platform edit-text style as the default attribute.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CollectorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.collectorfont,
                    defStyleAttr, 0);
            type_face = a.getString(0);
            a.recycle();
            // Failures, such as a non-numeric attribute, are caught and printed, leaving the
            // style's typeface in place.
            setTypeface(FontManager.getInstance(getContext()).loadFont(FontManager.selectCollectorTypeFace(type_face)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putString(INSTANCE_TYPE_FACE, type_face);
        return bundle;
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            type_face = bundle.getString(INSTANCE_TYPE_FACE);
            state = bundle.getParcelable(INSTANCE_STATE);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void dispatchDraw( Canvas canvas) {
        super.dispatchDraw(canvas);
        int DRAWABLE_LEFT = 0, DRAWABLE_RIGHT = 2;
        // Holds half the view height; the offset below is measured against it.
        int actionBarHeight = getHeight()/2;
        Rect bounds = new Rect();
        getLineBounds(0, bounds);
        int textHeight = bounds.bottom-bounds.top;
        // Offset for the drawable's top edge: with height 100 and a 40 px first line, (41) / 2 -
        // 50 = 20 - 50 = -30, so the bounds become (0, -30, width, intrinsicHeight - 30).
        int drawablePadding = (textHeight + 1) / 2 - actionBarHeight;

        // getCompoundDrawables returns left, top, right, bottom in that order, hence indices 0 and
        // 2; the fields are refreshed from it on each draw.
        Drawable[] drawables =  getCompoundDrawables();
        drawableLeft = drawables[DRAWABLE_LEFT];
        if (drawableLeft != null) {
            // Bounds are set after super has drawn, so they take effect on the following draw.
            drawableLeft.setBounds(0, drawablePadding, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight() + drawablePadding);
        }
        drawableRight = drawables[DRAWABLE_RIGHT];
        if (drawableRight != null) {
            drawableRight.setBounds(0, drawablePadding, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight() + drawablePadding);
            // Logs the right drawable's bounds on every draw.
            Log.d("Drawable",drawableRight.getBounds().toString());
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {

        // Only non-null arguments overwrite the fields; dispatchDraw later resets the left and
        // right ones from the superclass.
        if (left != null) {
            drawableLeft = left;
        }
        if (right != null) {
            drawableRight = right;
        }
        if (top != null) {
            drawableTop = top;
        }
        if (bottom != null) {
            drawableBottom = bottom;
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setIconClickListener(DrawableClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
