/*
 * An auto-complete text field that applies a font chosen by a numeric layout attribute, reports
 * taps on its compound drawables to a DrawableClickListener, and offers suggestions as soon as it
 * gains focus. The constructor resolves the font through FontManager. setCompoundDrawables caches
 * the drawables whose bounds onTouchEvent hit-tests on each ACTION_DOWN. Taps are reported only
 * after a listener is set through setClickListener. Saved state wraps the superclass state
 * together with the raw attribute string.
 */
package com.pelrelix.monoscollector.utils.fontmanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.interfaces.DrawableClickListener;

public class CollectorAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private static final String INSTANCE_TYPE_FACE = "type_face_textview";
    private static final String INSTANCE_STATE = "saved_instance_textview";

    private Drawable drawableRight;
    private Drawable drawableLeft;
    private Drawable drawableTop;
    private Drawable drawableBottom;
    /**
     * Receives taps on compound drawables; while it is null, taps fall through to normal text
     * handling.
     */
    private DrawableClickListener clickListener;

    /**
     * Position of the latest ACTION_DOWN in view pixels, truncated to int.
     */
    int actionX, actionY;

    /**
     * Raw value of the font attribute, either a numeric string or null when the layout does not
     * set it; it is saved and restored with instance state.
     */
    private String type_face;

    public CollectorAutoCompleteTextView(Context context) {
        this(context,null);
    }

    public CollectorAutoCompleteTextView(Context context, AttributeSet attrs) {
        // Passes the platform auto-complete style as the default, so theme styling matches the
        // stock widget.
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public CollectorAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.collectorfont,
                    defStyleAttr, 0);
            // Index 0 is the only attribute read from the collectorfont styleable; it stays null
            // when unset, which selects the default font.
            type_face = a.getString(0);
            a.recycle();
            // A non-numeric value or a font that fails to load throws here; the catch only prints
            // it, so the view keeps the typeface its style gave it.
            setTypeface(FontManager.getInstance(getContext()).loadFont(FontManager.selectCollectorTypeFace(type_face)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {

        // Only non-null arguments replace a cached drawable, so passing null keeps the earlier one
        // for hit testing even though the superclass clears it.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the down event is hit-tested; moves and ups go straight to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actionX = (int) event.getX();
            actionY = (int) event.getY();
            // Top and bottom taps notify the listener but still let the superclass handle the
            // event, unlike left and right below.
            if (drawableBottom != null && drawableBottom.getBounds().contains(actionX, actionY)) {
                if (clickListener != null) {
                    clickListener.onClick(DrawableClickListener.DrawablePosition.BOTTOM);
                }
                return super.onTouchEvent(event);
            }

            if (drawableTop != null && drawableTop.getBounds().contains(actionX, actionY)) {
                if (clickListener != null) {
                    clickListener.onClick(DrawableClickListener.DrawablePosition.TOP);
                }
                return super.onTouchEvent(event);
            }

            if (drawableLeft != null) {
                Rect bounds = drawableLeft.getBounds();

                int fuzz = 0;
                // The left fuzz is 13 dp converted to pixels with rounding: at density 2.0 it is
                // (int) 26.5 = 26.
                final float scale = getResources().getDisplayMetrics().density;
                fuzz = (int) (13 * scale + 0.5);

                // Check for actionX, actionY coordinates in the bounds Rect, and
                // if not there then check again with a fuzz subtracted from each
                // coordinate that stays positive.
                int x = actionX;
                int y = actionY;
                // Worked case with fuzz 26: a miss at (30, 40) shifts to (4, 14), then y is capped
                // at x, giving (4, 4) for the second test. A shifted coordinate that would be zero
                // or negative keeps its original value.
                if (!bounds.contains(x, y)) {
                    int adjustedX = actionX - fuzz;
                    int fuzzY = actionY - fuzz;

                    if (adjustedX > 0) {
                        x = adjustedX;
                    }
                    if (fuzzY > 0) {
                        y = fuzzY;
                    }
                    if (x < y) {
                        y = x;
                    }
                }

                if (bounds.contains(x, y)) {
                    if (clickListener != null) {
                        clickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
                        // Rewriting the event to ACTION_CANCEL and returning false keeps the
                        // superclass from handling this tap; without a listener the event falls
                        // through instead.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }

            }

            if (drawableRight != null) {
                Rect bounds = drawableRight.getBounds();
                // Unlike the left side, this fuzz is a fixed 13 pixels with no density scaling.
                int fuzz = 13;
                int actionX2 = actionX + fuzz;
                int fuzzY = actionY - fuzz;
                // Map the touch point from the right edge of the view
                int adjustedX = getWidth() - actionX2;

                // Example with width 500 and a tap at (480, 20): actionX2 = 493, adjustedX = 7 and
                // fuzzY = 7, so (7, 7) is tested. A tap within 13 px of the right edge gives
                // adjustedX <= 0 and gets the fuzz added back, and a y that goes non-positive
                // falls back to the raw actionY.
                if (bounds.contains(adjustedX <= 0 ? adjustedX + fuzz : adjustedX, fuzzY <= 0 ? actionY : fuzzY)) {
                    if (clickListener != null) {
                        clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // On gaining focus the current text, empty or not, is filtered at once so suggestions can
        // appear without typing; this is skipped when there is no filter.
        if (focused && getFilter() != null) {
            performFiltering(getText(), 0);
        }
    }

    @Override
    public boolean enoughToFilter() {
        // Always true, so filtering runs for any text length, including zero characters.
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Superclass state is nested in a Bundle under INSTANCE_STATE next to the font string;
        // onRestoreInstanceState unwraps the same keys, so both methods must change together.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putString(INSTANCE_TYPE_FACE, type_face);
        return bundle;
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restoring sets only the stored string; state that is not a Bundle goes to the
            // superclass as it is.
            type_face = bundle.getString(INSTANCE_TYPE_FACE);
            state = bundle.getParcelable(INSTANCE_STATE);
        }
        super.onRestoreInstanceState(state);
    }


    private void internalInit(Context context, AttributeSet attrs) {

    }

    /**
     * Replaces any earlier listener; null turns off drawable tap reporting.
     */
    public void setClickListener(DrawableClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
