/*
 * A text view whose typeface is chosen by the numeric collectorfont attribute and loaded through
 * FontManager when the view is built. The attribute string is stored and carried through saved
 * instance state, nested with the superclass state in a Bundle.
 */
package com.pelrelix.monoscollector.utils.fontmanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrelix.monoscollector.R;

public class CollectorTextView extends AppCompatTextView {
    private static final String INSTANCE_TYPE_FACE = "type_face_textview";
    private static final String INSTANCE_STATE = "saved_instance_textview";

    private String type_face;

    public CollectorTextView(Context context) {
        this(context, null);
    }

    public CollectorTextView(Context context, AttributeSet attrs) {
        // Defaults to the platform text-view style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CollectorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        try {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.collectorfont,
                    defStyleAttr, 0);
            // Null if the attribute is missing, which yields the default font.
            type_face = a.getString(0);
            a.recycle();
            // A bad value or a failed font load is only printed; the text keeps its styled
            // typeface.
            setTypeface(FontManager.getInstance(getContext()).loadFont(FontManager.selectCollectorTypeFace(type_face)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Save and restore must use the same two keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putString(INSTANCE_TYPE_FACE, type_face);
        return bundle;
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle goes to the superclass as it is.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            type_face = bundle.getString(INSTANCE_TYPE_FACE);
            state = bundle.getParcelable(INSTANCE_STATE);
        }
        super.onRestoreInstanceState(state);
    }


    private void internalInit(Context context, AttributeSet attrs){

    }
}
