/*
 * A Material text-input layout that builds its own TextInputEditText child in the constructor and
 * applies a font from the numeric collectorfont attribute. The constructor first runs init, which
 * creates the edit text and adds it. It then reads the attribute and sets the typeface.
 * getEditText returns that created child. The attribute string is saved in a Bundle around the
 * superclass state.
 */
package com.pelrelix.monoscollector.utils.fontmanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.monoscollector.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CollectorTextInputLayout extends TextInputLayout {
    private static final String INSTANCE_TYPE_FACE = "type_face_TextInputLayout";
    private static final String INSTANCE_STATE = "saved_instance_TextInputLayout";
    private TextInputEditText editText;
    private String type_face;

    public CollectorTextInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public CollectorTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Defaults to the Material textInputStyle attribute.
        this(context, attrs, com.google.android.material.R.attr.textInputStyle);
    }


    public CollectorTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the attribute is read, so the child edit text exists whatever the font
        // lookup does.
        init(context, attrs, defStyleAttr);
        try {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.collectorfont,
                    defStyleAttr, 0);
            type_face = a.getString(0);
            a.recycle();
            // On a TextInputLayout the typeface applies to the layout's own text, such as the
            // hint; exceptions are printed and ignored.
            setTypeface(FontManager.getInstance(getContext()).loadFont(FontManager.selectCollectorTypeFace(type_face)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        // Lets this ViewGroup's onDraw run, which view groups skip by default.
        setWillNotDraw(false);
        editText = new TextInputEditText(getContext());
        createEditBox(editText);
    }


    private void createEditBox(TextInputEditText editText){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Adds 10 px of top padding, not scaled by density, and sizes the child to fill the
        // layout.
        editText.setPadding(0,10,0,0);
        editText.setLayoutParams(params);
        // TextInputLayout's addView takes an EditText child as the layout's input field.
        addView(editText);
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

    /**
     * Returns the child made in init, typed as TextInputEditText.
     */
    @Override
    public TextInputEditText getEditText() {
        return this.editText;
    }
}
