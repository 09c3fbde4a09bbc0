/*
 * Shows a dialog that collects a number of at most three digits and hands it to a
 * NumberDialogListener. Callers build it through newInstance, which stores the activity, texts,
 * initial value and listener in fields. onCreate runs on the first show and reads those fields to
 * fill the custom_dialog layout. The accept button passes the typed text to onConfirm and closes
 * the dialog only when the field is non-empty and a listener is set; cancel just dismisses.
 */
package com.pelrelix.monoscollector.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.monoscollector.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class AddNumberDialog extends Dialog {


    /**
     * onCreate uses this for screen metrics and string resources, so it must be set through
     * newInstance; the plain constructors leave it null.
     */
    Activity mActivity;

    String title;

    String message;

    /**
     * Despite its name, this value is put into the number field as its initial text.
     */
    String email;

    NumberDialogListener mNumberDialogListener;

    private TextInputLayout textInputLayoutUsername;

    private TextInputEditText textInputEditTextUsername;

    View.OnClickListener onClickListenerAccept;

    int width;

    public AddNumberDialog(@NonNull Context context) {
        super(context);
    }

    public AddNumberDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddNumberDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Sets fields directly on a new instance; none of them is read until onCreate, so the dialog
     * can be built before its views exist.
     */
    public static AddNumberDialog newInstance(Context context, Activity activity, String title, String message, String email, NumberDialogListener listener) {
        AddNumberDialog newNumberDialog = new AddNumberDialog(context);
        newNumberDialog.mActivity = activity;
        newNumberDialog.email = email;
        newNumberDialog.message = message;
        newNumberDialog.title = title;
        newNumberDialog.mNumberDialogListener = listener;
        return newNumberDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display width in pixels, applied below so the dialog spans the screen instead of
        // taking the default dialog width.
        width = displayMetrics.widthPixels;

        TextView txtvCustomDialogTitle = findViewById(R.id.txtv_title);
        txtvCustomDialogTitle.setText(title);

        TextView txtvCustomDialogMenssage = findViewById(R.id.txtv_message);
        // A null or empty message hides the message view; the setText that follows still runs and
        // simply shows nothing.
        if (message == null || message.isEmpty())
            txtvCustomDialogMenssage.setVisibility(View.GONE);

        txtvCustomDialogMenssage.setText(message);

        Objects.requireNonNull(getWindow()).setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        textInputLayoutUsername = findViewById(R.id.txtil_user_name);

        textInputLayoutUsername.setHint(mActivity.getResources().getString(R.string.add_new_number));

        textInputEditTextUsername = findViewById(R.id.txtet_user_name);

        // Combines a digits-only keyboard with a length filter, so typing 1, 2, 3, 4 leaves 123 in
        // the field.
        textInputEditTextUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
        textInputEditTextUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        textInputEditTextUsername.setText(email);

        Button btnAcceptDialog = findViewById(R.id.btn_accept);

        btnAcceptDialog.setOnClickListener(configAcceptButton());

        Button btnCancelDialog = findViewById(R.id.btn_cancel);

        btnCancelDialog.setOnClickListener(view -> dismiss());
    }

    private View.OnClickListener configAcceptButton() {
        return view -> {

            // When the field is empty or no listener is set, the click does nothing and the dialog
            // stays open without any error shown.
            if (isFieldsAreCompleted() && mNumberDialogListener != null) {
                 mNumberDialogListener.onConfirm(textInputEditTextUsername.getText().toString());
                 dismiss();
            }
        };
    }

    /**
     * Returns true only when the layout holds an edit text and the field's text is non-null and
     * non-empty; no other content check is made.
     */
    private boolean isFieldsAreCompleted() {
        if (textInputLayoutUsername.getEditText() != null && textInputEditTextUsername.getText() != null)
            return !textInputEditTextUsername.getText().toString().isEmpty();
        return false;
    }

    public interface NumberDialogListener {
        public void onConfirm(String number);
    }
}
