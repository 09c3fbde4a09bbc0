/*
 * A button whose typeface comes from the numeric collectorfont attribute, resolved through
 * FontManager when the view is built. The attribute string is kept and travels with saved instance
 * state, wrapped in a Bundle around the superclass state.
 */
package com.pelrelix.monoscollector.utils.fontmanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.pelrelix.monoscollector.R;

public class CollectorButton extends AppCompatButton {
    private static final String INSTANCE_TYPE_FACE = "type_face_button";
    private static final String INSTANCE_STATE = "saved_instance_button";

    private String type_face;

    public CollectorButton(Context context) {
        this(context, null);
    }

    public CollectorButton(Context context, AttributeSet attrs) {
        // Uses the AppCompat button style as the default, so theme styling still applies.
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public CollectorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.collectorfont,
                    defStyleAttr, 0);
            // Null when the attribute is missing, which maps to the default font.
            type_face = a.getString(0);
            a.recycle();
            // Parse or font-loading failures are only printed; the button then keeps the typeface
            // from its style.
            setTypeface(FontManager.getInstance(getContext()).loadFont(FontManager.selectCollectorTypeFace(type_face)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The two keys used here must match those read back in onRestoreInstanceState.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putString(INSTANCE_TYPE_FACE, type_face);
        return bundle;
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Anything other than a Bundle is handed to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            type_face = bundle.getString(INSTANCE_TYPE_FACE);
            state = bundle.getParcelable(INSTANCE_STATE);
        }
        super.onRestoreInstanceState(state);
    }
}
