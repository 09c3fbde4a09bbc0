/*
 * Shows a title, a message and an optional tinted icon with an accept button and, unless
 * onlyAccept is set, a cancel button, reporting clicks to an AlertDialogListener. newInstance
 * stores all inputs in fields, and onCreate, run on the first show, builds the custom_alert_dialog
 * views from them. Accept calls the listener and then closes the dialog if it is still showing.
 * Cancel only informs the listener, which receives the dialog and decides whether to close it.
 */
package com.pelrelix.monoscollector.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.monoscollector.R;

public class CustomAlertDialog extends Dialog {

    private AlertDialogListener alertDialogListener;

    private Activity mActivity;

    private Context mContext;

    private String title;

    private String message;

    private String email;

    /**
     * Colour resource id used as the icon's tint.
     */
    private int idColor;

    private boolean onlyAccept;

    /**
     * -1 means no icon; any other value is loaded as a drawable resource.
     */
    private int idDrawable;

    private Button dialogButtonAccept;

    private Button dialogButtonCancel;

    int width;

    public CustomAlertDialog(@NonNull Context context) {
        super(context);
    }

    public CustomAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only stores the arguments; the views are created later in onCreate.
     */
    public static CustomAlertDialog newInstance(Context context, Activity activity, String title, String message, AlertDialogListener listener, int idDrawable, int idColor, boolean onlyAccept) {

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.mContext = context;
        customAlertDialog.mActivity = activity;
        customAlertDialog.message = message;
        customAlertDialog.title = title;
        customAlertDialog.idDrawable = idDrawable;
        customAlertDialog.idColor = idColor;
        customAlertDialog.alertDialogListener = listener;
        customAlertDialog.onlyAccept = onlyAccept;
        return customAlertDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert_dialog);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;

        TextView txtvCustomDialogTitle = findViewById(R.id.txtv_title);
        txtvCustomDialogTitle.setText(title);

        ImageView imageView = findViewById(R.id.imgv_right_icon);
        // With -1 the image view is set to GONE and no drawable is loaded; otherwise the drawable
        // is fetched from mContext's resources.
        if (idDrawable != -1)
            imageView.setImageDrawable(mContext.getResources().getDrawable(idDrawable));
        else
            imageView.setVisibility(View.GONE);

        // The tint is applied in both branches, so idColor is resolved even when the icon is
        // hidden and must name a real colour.
        imageView.setColorFilter(mContext.getResources().getColor(idColor));

        TextView txtvCustomDialogMenssage = findViewById(R.id.txtv_message);
        txtvCustomDialogMenssage.setText(message);

        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialogButtonAccept = findViewById(R.id.btn_accept);
        dialogButtonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may dismiss the dialog itself inside OnAcceptClick, so isShowing
                // guards the second dismiss; with no listener the button simply closes the dialog.
                if (alertDialogListener != null){
                    alertDialogListener.OnAcceptClick();
                    if (isShowing())
                        dismiss();
                } else {
                    dismiss();
                }
            }
        });

        dialogButtonCancel = findViewById(R.id.btn_cancel);
        // When onlyAccept is true the cancel button is removed from the layout with GONE, leaving
        // accept alone.
        if (onlyAccept)
            dialogButtonCancel.setVisibility(View.GONE);
        else
            dialogButtonCancel.setVisibility(View.VISIBLE);

        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel never dismisses here: the listener receives this dialog and must close
                // it, and with no listener the button has no effect.
                if (alertDialogListener != null)
                    alertDialogListener.OnCancelClick(CustomAlertDialog.this);

            }
        });
    }

    /**
     * Needs onCreate to have run, since dialogButtonAccept is assigned there and is null before
     * the first show.
     */
    public void setAcceptText(String text) {
        dialogButtonAccept.setText(text);
    }

    /**
     * Same rule as setAcceptText: dialogButtonCancel exists only after onCreate.
     */
    public void setCancelText(String text) {
        dialogButtonCancel.setText(text);
    }

    /**
     * Because this extends Parcelable, every implementation must also provide the Parcelable
     * methods.
     */
    public interface AlertDialogListener extends Parcelable {
        void OnAcceptClick();

        void OnCancelClick(CustomAlertDialog dialogFragment);
    }
}
