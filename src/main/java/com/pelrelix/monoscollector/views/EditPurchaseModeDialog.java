/*
 * Lets the user enter how a figure was bought, offers a fixed list of shop names as autocomplete
 * suggestions, and returns the text with the path to update through a PurchaseModeDialogListener.
 * All constructors are private, so newInstance is the only way to create the dialog; it stores the
 * activity, figure id, current value and listener for onCreate. onCreate fills
 * layout_edit_purchase_mode, pre-fills any existing value and wires the buttons. Accept checks the
 * field through Utils.evaluateField, dismisses, then calls the listener; cancel only dismisses.
 */
package com.pelrelix.monoscollector.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.core.firebase.FiguresHelper;
import com.pelrelix.monoscollector.enums.KeysEnum;
import com.pelrelix.monoscollector.utils.Utils;
import com.pelrelix.monoscollector.views.activities.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class EditPurchaseModeDialog extends Dialog {

    public static final String TAG = "EditPurchaseModeDialog";

    private PurchaseModeDialogListener purchaseModeDialogListener;

    private BaseActivity mActivity;

    /**
     * Context used for the box stroke colours and for the suggestion adapter's item layout.
     */
    private Context mContext;

    private String title;

    private String mFigureId;

    private String mOriginalValue;

    private AppCompatAutoCompleteTextView editTextPurchaseMode;

    private TextInputLayout textInputLayoutPurchaseMode;

    /**
     * These are suggestions only: the field is an autocomplete text view, so text not in this list
     * can still be typed and submitted.
     */
    private final String[] shops = {"Amazon", "Walmart", "Jugetron", "MercadoLibre", "Juguetibici", "Marketplace (Facebook)"};

    private EditPurchaseModeDialog(@NonNull Context context) {
        super(context);
    }

    private EditPurchaseModeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private EditPurchaseModeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static EditPurchaseModeDialog newInstance(Context context, BaseActivity activity, String title, String figureId,
                                                     String originalValue, PurchaseModeDialogListener purchaseModeDialogListener) {
        EditPurchaseModeDialog editPurchaseModeDialog = new EditPurchaseModeDialog(context);
        editPurchaseModeDialog.mContext = context;
        editPurchaseModeDialog.mActivity = activity;
        editPurchaseModeDialog.mFigureId = figureId;
        editPurchaseModeDialog.mOriginalValue = originalValue;
        editPurchaseModeDialog.title = title;
        editPurchaseModeDialog.purchaseModeDialogListener = purchaseModeDialogListener;

        return editPurchaseModeDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_edit_purchase_mode);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        TextView txtvCustomDialogTitle = findViewById(R.id.txtv_title);
        txtvCustomDialogTitle.setText(title);

        // A missing window makes requireNonNull throw; the throwable is logged to Crashlytics and
        // setup continues at the default dialog width.
        try {
            Objects.requireNonNull(getWindow()).setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }

        textInputLayoutPurchaseMode = findViewById(R.id.txtil_purchase_mode);
        // Sets the outline colours of the input box from a colour state list resource.
        textInputLayoutPurchaseMode.setBoxStrokeColorStateList(ContextCompat.getColorStateList(mContext,
                R.color.archeops_head_top));

        editTextPurchaseMode = findViewById(R.id.txtet_purchase_mode);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                R.layout.custom_select_dialog_item, shops);
        // Suggestions appear after a single typed character, so one letter already lists the
        // matching shops.
        editTextPurchaseMode.setThreshold(1);
        editTextPurchaseMode.setAdapter(adapter);


        // Only a non-null, non-empty value is pre-filled; otherwise the field starts blank and
        // just receives focus.
        if (mOriginalValue != null && !mOriginalValue.isEmpty())
            editTextPurchaseMode.setText(mOriginalValue);

        editTextPurchaseMode.requestFocus();


        AppCompatButton btnAcceptDialog = findViewById(R.id.btn_accept);

        btnAcceptDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Here the path is the figure id followed by the purchaseMode key, with no series
                // segment. The dialog is dismissed before the callback runs, and the text is read
                // from the view afterwards.
                if (isFieldsAreCompleted() && purchaseModeDialogListener != null) {
                    dismiss();
                    purchaseModeDialogListener.onAcceptButton(editTextPurchaseMode.getText().toString(), mFigureId + "/" +
                            KeysEnum.purchaseMode.toString());

                }
            }
        });

        AppCompatButton btnCancelDialog = findViewById(R.id.btn_cancel);

        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Looks figureId up in the map held by the FiguresHelper singleton.
     */
    private String getRootParent(String figureId) {
        return FiguresHelper.getInstance().getMapFiguresSeries().get(figureId);
    }

    /**
     * The check itself lives in Utils.evaluateField, which also receives the layout; its result
     * alone gates accept.
     */
    private boolean isFieldsAreCompleted() {
        return Utils.evaluateField(editTextPurchaseMode, textInputLayoutPurchaseMode);
    }

    /**
     * purchaseMode is the raw field text, and pathToUpdate is the figure id, a slash and the
     * purchaseMode key.
     */
    public interface PurchaseModeDialogListener {
        void onAcceptButton(String purchaseMode, String pathToUpdate);
    }


}
