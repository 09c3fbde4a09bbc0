/*
 * Asks the user to pick a username, suggests the part of an email before the first @, and reports
 * the choice to a NewLoginListener. newInstance stores the activity, texts, email and listener.
 * onCreate fills the custom_dialog layout, pre-fills the suggestion and limits input with
 * AlphanumericFilter. Accept checks that the entry is non-empty and at least 8 characters long,
 * then calls selectUsername without closing the dialog. Cancel calls cancelSelectUsername and then
 * dismisses.
 */
package com.pelrelix.monoscollector.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.interfaces.LoginListener;
import com.pelrelix.monoscollector.interfaces.NewLoginListener;
import com.pelrelix.monoscollector.utils.AlphanumericFilter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.StringTokenizer;

public class CustomDialog extends Dialog {

    /**
     * Receives both button events; each call on it is skipped when it is null.
     */
    NewLoginListener newLoginListener;

    LoginListener loginListener;

    /**
     * Used in onCreate and in validation for screen metrics and the error string, so the dialog
     * must be built through newInstance.
     */
    Activity mActivity;

    String title;

    String message;

    String email;

    private TextInputLayout textInputLayoutUsername;

    private TextInputEditText textInputEditTextUsername;

    View.OnClickListener onClickListenerAccept;

    int width;

    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static CustomDialog newInstance(Context context, Activity activity, String title, String message, String email, NewLoginListener listener) {
        CustomDialog newCustomDialog = new CustomDialog(context);
        newCustomDialog.mActivity = activity;
        newCustomDialog.email = email;
        newCustomDialog.message = message;
        newCustomDialog.title = title;
        newCustomDialog.newLoginListener = listener;
        return newCustomDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;

        TextView txtvCustomDialogTitle = findViewById(R.id.txtv_title);
        txtvCustomDialogTitle.setText(title);

        TextView txtvCustomDialogMenssage = findViewById(R.id.txtv_message);
        txtvCustomDialogMenssage.setText(message);

        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        textInputLayoutUsername = findViewById(R.id.txtil_user_name);

        textInputEditTextUsername = findViewById(R.id.txtet_user_name);

        // Takes the first @-separated token, so abc@def gives abc. A null email makes the
        // tokenizer throw and an empty one makes nextToken throw; both are caught and logged,
        // leaving the field empty.
        try {
            StringTokenizer tokenizer = new StringTokenizer(email, "@");
            String nameToSuggest = tokenizer.nextToken();
            textInputEditTextUsername.setText(nameToSuggest);
        } catch (Exception e) {
            Log.d(CoreApp.TAG, "Error -" + e.getMessage());
        }

        // Replaces any filters already on the field with the single AlphanumericFilter.
        textInputEditTextUsername.setFilters(new InputFilter[]{new AlphanumericFilter()});

        Button btnAcceptDialog = findViewById(R.id.btn_accept);

        btnAcceptDialog.setOnClickListener(configAcceptButton());

        Button btnCancelDialog = findViewById(R.id.btn_cancel);

        // The listener is told before dismiss, so it sees the cancel while the dialog is still
        // open.
        btnCancelDialog.setOnClickListener(view -> {
            if (newLoginListener != null)
                newLoginListener.cancelSelectUsername();
            dismiss();

        });
    }

    private View.OnClickListener configAcceptButton() {
        return view -> {

            // The dialog is not dismissed here; closing it after selectUsername is left to whoever
            // handles the callback. The second argument is always 0.
            if (isFieldsAreCompleted() && newLoginListener != null) {
                newLoginListener.selectUsername(textInputEditTextUsername.getText().toString(), 0);
            }
        };
    }

    /**
     * For example, abc12345 has 8 characters and passes, while abc fails, shows the
     * invalid_username error on the layout and moves focus back to the field. If the layout has no
     * edit text, it returns false without showing an error.
     */
    private boolean isFieldsAreCompleted() {
        boolean isComplete = false;
        if (textInputLayoutUsername.getEditText() != null) {
            // Emptiness is read from the field itself but the length is read through the layout's
            // edit text, so the check treats the two as the same view.
            if (!textInputEditTextUsername.getText().toString().isEmpty() &&
                    textInputLayoutUsername.getEditText().getText().toString().length() >= 8)
                isComplete = true;
            else {
                textInputLayoutUsername.setError(mActivity.getResources().getString(R.string.invalid_username));
                textInputEditTextUsername.requestFocus();
            }
        }
        return isComplete;
    }
}
