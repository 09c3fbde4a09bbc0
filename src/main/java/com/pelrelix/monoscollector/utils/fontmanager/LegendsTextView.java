/*
 * A text view whose typeface comes from a styled attribute. The three-argument constructor,
 * reached by every constructor, reads that attribute string, maps it through
 * FontManager.selectLegendsTypeFace to an id and applies the font that FontManager loads for it.
 * The string is kept in a field and saved in a Bundle alongside the parent's state, then read back
 * on restore.
 */
package com.pelrelix.monoscollector.utils.fontmanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrelix.monoscollector.R;

public class LegendsTextView extends androidx.appcompat.widget.AppCompatTextView {

    private static final String INSTANCE_STATE = "saved_instance_textview";
    private static final String INSTANCE_TYPE_FACE = "type_face_textview";
    private String type_face;

    public LegendsTextView(Context context) {
        this(context, null);
    }

    public LegendsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any exception while reading the attribute or loading the font is only printed, so the
        // view is still built with the typeface the parent constructor set.
        try {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LegendsTextView, defStyleAttr, 0);
            // Index 0 is the first entry of the LegendsTextView styleable array; getString yields
            // null when the attribute is not set.
            type_face = a.getString(0);
            // The string has already been read out, so the TypedArray can go back to the pool
            // before the font lookup.
            a.recycle();

            int typeFaceId = FontManager.selectLegendsTypeFace(type_face);
            setTypeface(FontManager.getInstance(getContext()).loadFont(typeFaceId));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The parent state and the typeface string go under two keys, which onRestoreInstanceState
        // unpacks in the same way.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putString(INSTANCE_TYPE_FACE, type_face);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle did not come from this class's save, so it goes to the
        // parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            type_face = bundle.getString(INSTANCE_TYPE_FACE);
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    private void internalInit(Context context, AttributeSet attrs) {

    }
}
