/*
 * Lets the user edit a figure's purchase price and sends the new value, with the database path to
 * update, through a BAFDialogListener. newInstance builds it with the activity, the figure and
 * series ids and the current price. onCreate fills layout_edit_price, pre-fills a positive price,
 * focuses the field and forces the soft keyboard open. Accept checks the field through
 * Utils.evaluateField, dismisses, and passes the text plus a series/figure/key path. dismiss is
 * overridden so that every way out hides the keyboard.
 */
package com.pelrelix.monoscollector.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditPriceDialog extends Dialog {

    public static final String TAG = "EditPriceDialog";

    private BAFDialogListener bafDialogListener;

    /**
     * Provides the window manager and the input method service, both when the dialog opens and in
     * dismiss.
     */
    private BaseActivity mActivity;

    private Context mContext;

    private String title;

    /**
     * Together with mSerieId, this forms the first two segments of the path passed to
     * onAcceptButton.
     */
    private String mFigureId;

    private String mSerieId;

    private String mOriginalPrice;

    private TextInputEditText editTextPurchasePrice;

    private TextInputLayout textInputLayoutPurchasePrice;

    /**
     * Click handler for the cancel button, bound in onCreate; if it is still null at that point, a
     * handler that only dismisses is used.
     */
    private View.OnClickListener mOnCancelListener;

    /**
     * Private, so the single-context form is reachable only through newInstance.
     */
    private EditPriceDialog(@NonNull Context context) {
        super(context);
    }

    public EditPriceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EditPriceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static EditPriceDialog newInstance(Context context, BaseActivity activity, String title, String figureId, String mSerieId, String originalPrice, BAFDialogListener bafDialogListener) {
        EditPriceDialog editPriceDialog = new EditPriceDialog(context);
        editPriceDialog.mContext = context;
        editPriceDialog.mActivity = activity;
        editPriceDialog.mFigureId = figureId;
        editPriceDialog.mOriginalPrice = originalPrice;
        editPriceDialog.title = title;
        editPriceDialog.bafDialogListener = bafDialogListener;
        editPriceDialog.mSerieId = mSerieId;

        return editPriceDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_edit_price);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        TextView txtvCustomDialogTitle = findViewById(R.id.txtv_title);
        txtvCustomDialogTitle.setText(title);

        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        textInputLayoutPurchasePrice = findViewById(R.id.txtil_purchase_price);

        editTextPurchasePrice = findViewById(R.id.txtet_purchase_price);

        // Only a non-empty price above zero is pre-filled: 12.5 is shown, while 0 or an empty
        // string leaves the field blank.
        if (mOriginalPrice != null && !mOriginalPrice.isEmpty() && Float.parseFloat(mOriginalPrice) > 0) {
            editTextPurchasePrice.setText(mOriginalPrice);
            editTextPurchasePrice.requestFocus();
        }

        editTextPurchasePrice.requestFocus();

        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open; the dismiss override is what closes it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);

        Button btnAcceptDialog = findViewById(R.id.btn_accept);

        btnAcceptDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // dismiss runs before the callback, so the keyboard is hidden first, and the text
                // is read afterwards from the same view. For example, series s1 and figure f9 give
                // s1/f9/ followed by the purchasePriceByCurrency key.
                if (isFieldsAreCompleted() && bafDialogListener != null) {
                    dismiss();
                    // The parent lookup only feeds this debug log and does not affect the path
                    // that is sent.
                    Log.d(TAG, "Serie parent: " + getRootParent(mFigureId));
                    bafDialogListener.onAcceptButton(editTextPurchasePrice.getText().toString(),
                            mSerieId+ "/" + mFigureId + "/" + KeysEnum.purchasePriceByCurrency.toString());

                }
            }
        });

        Button btnCancelDialog = findViewById(R.id.btn_cancel);

        if (mOnCancelListener == null) {
            mOnCancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            };
        }

        btnCancelDialog.setOnClickListener(mOnCancelListener);
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextPurchasePrice.getWindowToken(), 0);
        super.dismiss();
    }

    private String getRootParent(String figureId) {
        return FiguresHelper.getInstance().getMapFiguresSeries().get(figureId);
    }

    private boolean isFieldsAreCompleted() {
        return Utils.evaluateField(editTextPurchasePrice, textInputLayoutPurchasePrice);
    }

    /**
     * Takes effect only when called before the first show, since onCreate reads mOnCancelListener
     * once to bind the button.
     */
    public void setOnClickCancelListener(View.OnClickListener onClickListenerCancel) {
        this.mOnCancelListener = onClickListenerCancel;
    }

    public interface BAFDialogListener {
        void onAcceptButton(String price, String pathToUpdate);
    }


}
