/*
 * Shows a full-width dialog with a ProperRatingBar in whole stars and a text showing the score as
 * stars times ten. Accept parses that text back to an int and passes it with the caller's rateType
 * to RateDialogListener.onAccept. Cancel passes the dialog itself to onCancel. onCreate reads
 * mActivity for the screen width, so instances are meant to come from newInstance, which stores
 * the activity, title, type, start value and listener.
 */
package com.pelrelix.monoscollector.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.pelrelix.monoscollector.R;
import com.pelrelix.monoscollector.utils.fontmanager.CollectorTextView;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

import java.util.Locale;

public class RateDialog extends Dialog {
    private Activity mActivity;
    private RateDialogListener onClickListener;
    private String title;
    int width;
    /**
     * Opaque tag chosen by the caller and echoed back in onAccept so one listener can tell several
     * ratings apart; -1 when never set.
     */
    private int rateType = -1;
    /**
     * Score shown in the text at start; the bar shows it divided by ten.
     */
    private int initialValue = 0;
    private CollectorTextView collectorTextViewRate;

    public interface RateDialogListener {
        void onAccept(int rate, int rateType);

        void onCancel(RateDialog rateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_dialog);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        TextView txtv_title = findViewById(R.id.txtv_title);
        txtv_title.setText(title);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        properRatingBar = findViewById(R.id.properRatingBar);
        // Integer division: 73 gives 7 stars while the text still shows 73, so the exact start
        // value survives until the user picks a star.
        properRatingBar.setRating(initialValue /10);
        properRatingBar.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBar) {
                ratingBar.getRating();
                // Picking 4 stars writes "40"; after any pick the reported score is always a
                // multiple of ten.
                collectorTextViewRate.setText(String.format(Locale.getDefault(), "%d", ratingBar.getRating() * 10));
            }
        });
        collectorTextViewRate = findViewById(R.id.txtv_total_rate);
        collectorTextViewRate.setText(String.valueOf(initialValue));

        Button btnAccept = findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The reported score is read back from the text, so it is initialValue if no
                    // star was picked and stars×10 otherwise. Without a listener the button
                    // neither reports nor dismisses.
                    onClickListener.onAccept(Integer.valueOf(collectorTextViewRate.getText().toString()), rateType);
                    dismiss();
                }
            }
        });

        Button button_cancel = findViewById(R.id.btn_cancel);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Cancel does not dismiss; the dialog stays open unless the listener closes it
                    // through the passed reference.
                    onClickListener.onCancel(RateDialog.this);
                }
            }
        });
    }


    public RateDialog(@NonNull Context context) {
        super(context);
    }

    public RateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected RateDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    ProperRatingBar properRatingBar;


    private View.OnClickListener configAcceptButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    private int[] generate() {
        int[] randomColors = new int[10];
        TypedArray arr = mActivity.getResources().obtainTypedArray(R.array.colors_star);
        for (int i = 0; i < 10; i++) {
            randomColors[i] = arr.getResourceId(i, 0);
        }
        return randomColors;
    }

    /**
     * Needs the activity separately from the context because onCreate takes the display width from
     * its window manager.
     */
    public static RateDialog newInstance(Context context, Activity activity, String title, int rateType, int initialValue, RateDialogListener listener) {
        RateDialog rateDialog = new RateDialog(context);
        rateDialog.mActivity = activity;
        rateDialog.title = title;
        rateDialog.rateType = rateType;
        rateDialog.initialValue = initialValue;
        rateDialog.onClickListener = listener;
        return rateDialog;
    }
}
